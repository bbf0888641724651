package com.veltavo.plus.analytics.domain.usecases.browse

import android.net.Uri
import com.veltavo.plus.analytics.data.AnalyticsQueryParams

/**
 * Remembers the launcher-rail id of a deep link ("ic1=lrap_<alias>") until the next video or
 * channel browse event carries it.
 */
class BrowseAnalyticsUseCase(private val queryParams: AnalyticsQueryParams = AnalyticsQueryParams()) {

    private var lrapEventId: String? = null

    fun trackDeepLink(uri: Uri) {
        val value = if (uri.isHierarchical) uri.getQueryParameter(queryParams.getLrapParamName()) else null
        lrapEventId = value?.takeIf { it.startsWith(LRAP_PREFIX) }
    }

    fun isLrapEventPending(): Boolean = !lrapEventId.isNullOrEmpty()

    fun getLrapEventId(): String = lrapEventId.orEmpty()

    fun clearLrapEvent() {
        lrapEventId = null
    }

    private companion object {
        const val LRAP_PREFIX = "lrap_"
    }
}
