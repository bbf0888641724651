/*
 * Turns search responses into search analytics payloads and sends them to the AnalyticsRepository.
 * processSearchEvents converts the returned CollectionItems into SearchResult entries. It passes
 * them to triggerSearchEvent together with the result count and the default sort order.
 * triggerSearchEvent fills a fresh payload from payloadProvider, marks the search as manual, adds
 * the current screen name and URI, and tracks it.
 */
package com.veltavo.plus.analytics.domain.usecases.search

import com.veltavo.android.events.payloads.SearchPayload
import com.veltavo.android.events.payloads.SearchPayload.ActionType
import com.veltavo.android.events.payloads.SearchPayload.SearchMethodType
import com.veltavo.android.events.payloads.SearchPayload.SearchResult
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository

internal class SearchEventTracker2(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val payloadProvider: () -> SearchPayload = {
        SearchPayload()
    },
) : SearchEventTracker {

    override fun processSearchEvents(
        query: String,
        results: List<CollectionItem>?,
        resultsPageNum: Int,
        responseCode: Int,
    ) {
        // A null results list gives an empty result list and a count of 0.
        val searchResults = results?.toSearchResults() ?: arrayListOf()
        // No actionType is passed, so the interface's default value for it is used.
        triggerSearchEvent(
            searchTerm = query,
            resultsCount = results?.size ?: 0,
            resultsPageNum = resultsPageNum,
            sortOrder = DEFAULT_SORT_ORDER,
            responseCode = responseCode,
            resultsList = searchResults,
        )
    }

    override fun triggerSearchEvent(
        searchTerm: String,
        resultsCount: Int,
        resultsPageNum: Int,
        sortOrder: String,
        responseCode: Int,
        actionType: ActionType,
        resultsList: java.util.ArrayList<SearchPayload.SearchResult>?,
    ) {
        payloadProvider().also { payload ->
            payload.setAction(actionType)
            payload.setSearchTerm(searchTerm)
            payload.setResultsCount(resultsCount)
            payload.setResultsPageNum(resultsPageNum)
            payload.setSortOrder(sortOrder)
            payload.setResponseCode(responseCode)
            // A null resultsList leaves the payload's results list unset.
            resultsList?.let { payload.setResultsList(it) }
            payload.setSearchMethod(SearchMethodType.MANUAL)
            // Screen name and URI are read from the repository when the event is sent, so they
            // reflect the screen current at that moment.
            payload.setScreenName(screenInfoRepository.getScreenInfo().screenName)
            payload.setScreenURI(screenInfoRepository.getScreenInfo().screenUri)

            analyticsRepository.track(payload)
        }
    }

    private fun List<CollectionItem>.toSearchResults(): ArrayList<SearchPayload.SearchResult> {
        val searchResults = arrayListOf<SearchPayload.SearchResult>()

        if (isNullOrEmpty()) return searchResults

        onEach { item ->
            val searchDetails = item.toSearchDetails()
            // Only movie items carry a universal ID, taken from their show. Every other item, and
            // any movie with no show, gets an empty string.
            val universalId = if (item.type == ComponentType.MovieKind) {
                item.show?.universalId ?: ""
            } else {
                ""
            }

            searchResults.add(
                SearchResult(searchDetails.contentType, item.id ?: "")
                    .setAccess(searchDetails.access)
                    .setHidden(false)
                    .setUniversalId(universalId)
                    .setNetwork(searchDetails.network),
            )
        }

        return searchResults
    }

    // Items that are neither standalone nor movie keep the defaults: content type "collection", an
    // empty network and "accessible". Movie items become "show", take the show's channel name and
    // stay accessible.
    private fun CollectionItem.toSearchDetails(): SearchDetails {
        var network = ""
        var contentType = "collection"
        var access = "accessible"

        // A standalone item is accessible only when isPlayable is true, so a playable flag of
        // false is also reported as locked.
        if (this.type == ComponentType.StandaloneKind) {
            network = this.video?.primaryChannel?.name ?: ""
            contentType = "video"
            // A standalone item without a video is reported as locked.
            access = if (this.video?.isPlayable == true) {
                "accessible"
            } else {
                "locked"
            }
        }
        if (this.type == ComponentType.MovieKind) {
            network = this.show?.primaryChannel?.name ?: ""
            contentType = "show"
        }
        return SearchDetails(
            contentType,
            network,
            access,
        )
    }

    private companion object {
        private const val DEFAULT_SORT_ORDER = "default"
    }
}
