package com.veltavo.luna.core.models.data

/** A filter of a collection (such as a day or a season) with its options. */
data class FilterItem(
    val id: String,
    val title: String = "",
    val options: List<FilterOption> = emptyList(),
    /** The values chosen in the filter (such as the selected day's index). */
    val values: List<String> = emptyList(),
) {
    val optionIds: List<String> get() = options.map(FilterOption::id)
}
