/*
 * This subclass only hands the analytics service to its parent; its init builds an empty-list and
 * a zero MutableLiveData and stores neither.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltavo.plus.analytics.services.AnalyticsFacade

class EmailChangeViewModelFactory(analyticsService: AnalyticsFacade) : AnalyticsTrackingViewModel(analyticsService) {
    init {
        MutableLiveData(emptyList<Any>())
        MutableLiveData(0)
    }
}
