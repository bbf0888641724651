/*
 * A restore-action event named "restoreAction"; EventFactory.createRestoreAction builds it with no
 * payload.
 */
package com.veltavo.luna.analytics

data class RestoreAction(override val value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent(PageEvent.RestoreAction.pageName, value)
