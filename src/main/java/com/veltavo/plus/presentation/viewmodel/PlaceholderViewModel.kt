package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.MutableLiveData as c0
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.services.AnalyticsFacade

/**
 * Builds live-data holders in init and keeps no reference to any of them. The class exposes no
 * state and handles no events.
 */
class PlaceholderViewModel(
    analyticsService: AnalyticsFacade,
) : AnalyticsTrackingViewModel(analyticsService) {

    init {
        EventLiveData<Event<Any>>()
        c0<Any>()
        c0<Any>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Unit>>()
    }
}
