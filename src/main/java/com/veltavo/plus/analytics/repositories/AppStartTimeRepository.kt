/*
 * Measures the time from this repository's construction to its first saveEvent call and records it
 * as a New Relic event. On the IO dispatcher, the event gets the duration, is mapped to parameters
 * and is sent under its own name; later calls do nothing.
 */
package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.models.AnalyticsEvent
import com.veltavo.plus.analytics.services.NewRelicDataSource
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.withContext

class AppStartTimeRepository(
    private val dispatcherProvider: DispatcherProvider,
    private val appStartTimeEventMapper: AppStartTimeEventMapper,
    private val newRelicDataSource: NewRelicDataSource
) : AnalyticsEventRepository {
    private var appStartTimeMillis = System.currentTimeMillis()

    // The start time is reported only once per instance.
    private var eventSent = false

    override suspend fun saveEvent(event: AnalyticsEvent) {
        withContext(dispatcherProvider.io()) {
            with(event) {
                if (!eventSent) {
                    // Example: constructed at 1000 ms and first saved at 3500 ms gives a duration
                    // of 2500 ms.
                    setDuration(System.currentTimeMillis() - appStartTimeMillis)
                    val params = appStartTimeEventMapper.map(this)
                    newRelicDataSource.recordEvent(getEventName(), params)
                    eventSent = true
                }
            }
        }
    }
}
