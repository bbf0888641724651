/*
 * A restore-failure event named "restoreFailure"; EventFactory creates it with an empty payload.
 */
package com.veltavo.luna.analytics

data class RestoreFailure(override val value: Map<String, String> = mutableMapOf())
    : BaseAnalyticsEvent(PageEvent.RestoreFailure.pageName, value)
