/*
 * A reload event reported under the PageLoad "page-load" name, with an empty payload by default.
 */
package com.veltavo.luna.analytics

data class PageReLoad(override val value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent(PageEvent.PageLoad.pageName, value)
