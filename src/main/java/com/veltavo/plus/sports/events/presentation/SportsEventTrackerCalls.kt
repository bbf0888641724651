package com.veltavo.plus.sports.events.presentation

/*
 * The tracker's calls under the argument names the schedule screens give them. SportsEventTracker is
 * Java, which takes no named arguments; each call fills the tracker's slots in their declared order,
 * the omitted ones with the defaults SportsEventTrackerDefaults gives them.
 */

fun SportsEventTracker.triggerClickEvent(eventType: String, eventId: String?, name: String?, contentTitle: String, tab: String) =
    triggerClickEvent(eventType, eventId, "", name, 0, contentTitle, null, null, tab, null, false)

fun SportsEventTracker.triggerImpressionEvent(id: String, index: Int, contentTitle: String, slug: String, live: Boolean, channelName: String) =
    triggerImpressionEvent(id, index, contentTitle, slug, null, live, channelName, false, null)
