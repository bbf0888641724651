package com.veltavo.plus.analytics.adapter

import com.veltavo.plus.analytics.services.NewRelicDataSource

/**
 * Records a geo-block check (the user and the home territory the backend gave) as a monitoring
 * event.
 */
class GeoBlockAdapter(private val newRelicDataSource: NewRelicDataSource) {

    fun track(userId: String, territory: String) {
        newRelicDataSource.recordEvent(EVENT_NAME, mapOf("userId" to userId, "territory" to territory))
    }

    private companion object {
        const val EVENT_NAME = "GeoBlock"
    }
}
