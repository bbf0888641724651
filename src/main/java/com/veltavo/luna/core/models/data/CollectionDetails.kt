package com.veltavo.luna.core.models.data

/** Details of the collection a component shows: its ids, names and texts. */
data class CollectionDetails(
    val id: String = "",
    val alias: String = "",
    val name: String = "",
    val title: String = "",
    val description: String = "",
)
