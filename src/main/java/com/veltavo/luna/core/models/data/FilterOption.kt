package com.veltavo.luna.core.models.data

/** One choice of a collection filter: its id, the text shown and the query value it applies. */
data class FilterOption(
    val id: String,
    val title: String = "",
    val value: String = "",
)
