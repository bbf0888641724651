package com.veltavo.plus.sports.events.presentation

/*
 * The tracker's calls in the shorter forms the schedule screens use. SportsEventTracker is Java,
 * which takes no named arguments; each call fills the tracker's slots in their declared order,
 * the omitted ones with the defaults SportsEventTrackerDefaults gives them.
 */

fun SportsEventTracker.triggerClickEvent(element: String, contentId: String?, title: String?, locationContainer: String, linkText: String) =
    triggerClickEvent(element, contentId, "", title, 0, locationContainer, null, null, linkText, null, false)

fun SportsEventTracker.triggerImpressionEvent(contentId: String, position: Int, locationContainer: String, locationDetail: String, isLive: Boolean, targetText: String) =
    triggerImpressionEvent(contentId, position, locationContainer, locationDetail, null, isLive, targetText, false, null)
