package com.veltavo.plus.analytics.data

/**
 * The query parts of analytics screen paths: the marker that starts a query on a section path, and
 * the parameter that carries a launcher-rail (LRAP) link id, as WatchNextCleaner writes it ("ic1").
 */
class AnalyticsQueryParams {

    fun sectionMarker(): String = "?"

    fun getLrapParamName(): String = "ic1"
}
