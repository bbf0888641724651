/*
 * Reads the search landing and results targets from the cached features config and emits them once
 * as a Single<SearchTargetLinks>.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache
import io.reactivex.Single

class GetSearchTargetLinksUseCase(private val configCache: ConfigCache) {
    fun getSearchTargetLinks(): Single<SearchTargetLinks> {
        // Values are read when the method is called, not on subscription. A missing config or
        // search section gives empty strings.
        val searchLandingPage = configCache.featuresConfig?.search?.searchLanding.orEmpty()
        val searchResultsPage = configCache.featuresConfig?.search?.searchResults.orEmpty()

        return Single.just(
            SearchTargetLinks(
                searchLanding = searchLandingPage,
                searchResults = searchResultsPage
            )
        )
    }
}
