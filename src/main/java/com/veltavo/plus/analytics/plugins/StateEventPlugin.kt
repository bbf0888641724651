package com.veltavo.plus.analytics.plugins

import com.veltavo.luna.analytics.AnalyticsEventContext as AnalyticsExtras
import com.veltavo.luna.analytics.AnalyticsEventListener as AnalyticsPlugin
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.plus.analytics.adapter.AnalyticsEventHandler
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateEventPlugin(
    private val dispatcherProvider: DispatcherProvider,
    private val mainScope: CoroutineScope,
    private val stateEventAdapter: AnalyticsEventHandler
) : AnalyticsPlugin {

    /**
     * Only trackable events reach the adapter; each one is handled in its own coroutine on the
     * main dispatcher, so this call returns before handling finishes.
     */
    override fun onEvent(event: BaseAnalyticsEvent, extras: AnalyticsExtras?) {
        if (event.isTrackableEvent()) {
            mainScope.launch(dispatcherProvider.main()) {
                stateEventAdapter.handleEvent(event, extras)
            }
        }
    }

}
