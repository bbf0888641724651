package com.veltavo.plus.analytics.domain.usecases.search

/** How a search result is reported: its content type, network and access ("accessible"/"locked"). */
internal data class SearchDetails(val contentType: String, val network: String, val access: String)
