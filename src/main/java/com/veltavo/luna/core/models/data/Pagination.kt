package com.veltavo.luna.core.models.data

/** Paging of a collection: the page loaded last, the total and the page size; enabled while more pages remain. */
data class Pagination(
    val currentPage: Int = 1,
    val totalPages: Int = 1,
    val pageSize: Int = 0,
) {
    val isEnabled: Boolean get() = currentPage < totalPages

    val nextPage: Int get() = currentPage + 1
}
