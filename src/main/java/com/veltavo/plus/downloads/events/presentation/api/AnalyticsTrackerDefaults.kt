package com.veltavo.plus.downloads.events.presentation.api

/*
 * The shorter call forms the downloads view models use: AnalyticsTracker is declared in Java, so
 * its default argument values (those of AnalyticsTracker.DefaultImpls) are applied here.
 */

fun AnalyticsTracker.setCurrentScreen(screenName: String) = setCurrentScreen(screenName, false)

fun AnalyticsTracker.triggerBrowseEvent(startTime: Long, endTime: Long) = triggerBrowseEvent(startTime, endTime, "")

fun AnalyticsTracker.triggerClickEvent(element: String, contentId: String? = null) =
    triggerClickEvent(element, contentId, "", null, 0, "", null, null, "", null, false)
