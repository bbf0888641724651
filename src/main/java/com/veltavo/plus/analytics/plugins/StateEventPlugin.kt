/*
 * Listens for analytics events and forwards only those that pass isTrackableEvent to the state
 * event handler. Forwarding is launched as a coroutine on the main dispatcher in the supplied
 * scope, so onEvent returns at once and the handler runs later.
 */
package com.veltavo.plus.analytics.plugins

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.AnalyticsEventListener
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.plus.analytics.adapter.AnalyticsEventHandler
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateEventPlugin(
    private val dispatcherProvider: DispatcherProvider,
    private val mainScope: CoroutineScope,
    private val stateEventAdapter: AnalyticsEventHandler
) : AnalyticsEventListener {

    override fun onEvent(event: BaseAnalyticsEvent, extras: AnalyticsEventContext?) {
        if (event.isTrackableEvent()) {
            // If mainScope is already cancelled, the launched block does not run and the event is
            // dropped without an error.
            mainScope.launch(dispatcherProvider.main()) {
                stateEventAdapter.handleEvent(event, extras)
            }
        }
    }

}
