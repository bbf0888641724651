package com.veltavo.luna.core.models.data

/** One choice of a collection filter: its id, the text shown and the query value it applies. */
data class FilterOption(
    val id: String,
    val title: String = "",
    val value: String = "",
    /** The option's picture (such as a network logo); null for a text option. */
    val image: Image? = null,
) {
    /** The text shown for the option. */
    val name: String get() = title
}
