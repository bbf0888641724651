/*
 * A page-shown event that also uses the "page-load" name; its payload defaults to empty.
 */
package com.veltavo.luna.analytics

data class PageShown(override val value: Map<String, String> = mutableMapOf()) : BaseAnalyticsEvent(PageEvent.PageLoad.pageName, value)
