/*
 * A restore-success event named "restoreSuccess"; EventFactory creates it with an empty payload.
 */
package com.veltavo.luna.analytics

data class RestoreSuccess(override val value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent(PageEvent.RestoreSuccess.pageName, value)
