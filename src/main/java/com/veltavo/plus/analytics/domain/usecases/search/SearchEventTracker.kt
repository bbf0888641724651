package com.veltavo.plus.analytics.domain.usecases.search

import com.veltavo.android.events.payloads.SearchPayload
import com.veltavo.luna.core.models.data.CollectionItem

/**
 * Sends search events. The defaults are those of the decompiled SearchEventTracker.java (its
 * DefaultImpls): 0 for the counts and code, SEARCH, and no results list.
 */
interface SearchEventTracker {

    fun processSearchEvents(
        query: String,
        results: List<CollectionItem>?,
        resultsPageNum: Int,
        responseCode: Int = 0,
    )

    fun triggerSearchEvent(
        searchTerm: String,
        resultsCount: Int = 0,
        resultsPageNum: Int = 0,
        sortOrder: String,
        responseCode: Int = 0,
        actionType: SearchPayload.ActionType = SearchPayload.ActionType.SEARCH,
        resultsList: java.util.ArrayList<SearchPayload.SearchResult>? = null,
    )
}
