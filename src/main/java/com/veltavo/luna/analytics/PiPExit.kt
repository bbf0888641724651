/*
 * An event named "PiPExit", sent with an empty string map unless a payload is given.
 */
package com.veltavo.luna.analytics

data class PiPExit(override val value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent(PageEvent.PiPExit.pageName, value)
