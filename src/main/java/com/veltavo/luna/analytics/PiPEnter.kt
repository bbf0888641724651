/*
 * An event named "PiPEnter", sent with an empty string map unless a payload is given.
 */
package com.veltavo.luna.analytics

data class PiPEnter(override val value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent(PageEvent.PiPEnter.pageName, value)
