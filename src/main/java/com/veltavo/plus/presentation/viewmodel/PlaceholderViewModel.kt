/*
 * A view model whose analytics tracking comes wholly from AnalyticsTrackingViewModel, built with
 * the given facade; its init block only constructs LiveData and EventLiveData instances.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.services.AnalyticsFacade

class PlaceholderViewModel(
    analyticsService: AnalyticsFacade,
) : AnalyticsTrackingViewModel(analyticsService) {

    init {
        EventLiveData<Event<Any>>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Any>>()
        EventLiveData<Event<Unit>>()
    }
}
