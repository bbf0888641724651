/*
 * Holds the search landing and search results targets as non-null strings.
 */
package com.veltavo.plus.domain.usecases

data class SearchTargetLinks(
    val searchLanding: String,
    val searchResults: String
)
