/*
 * Maps grid style strings to enum entries, each carrying an optional integer resource id for its
 * column count and a grouping flag; resolve turns an id, possibly overridden by a page source and
 * variant, into an entry or null.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import com.veltavo.discoveryplus.mobile.apac.R

enum class ContentGridStyle(val value: String) {
    STANDARD("standard"),
    DETAIL("detail"),
    POSTER_PRIMARY("poster-primary"),
    POSTER_SECONDARY("poster-secondary") {
        override val columns: Int? = R.integer.poster_secondary_columns
    },
    STANDARD_PRIMARY("standard-primary"),
    STANDARD_SECONDARY("standard-secondary"),
    SQUARE_PRIMARY("square-primary"),
    SQUARE_SECONDARY("square-secondary") {
        override val columns: Int? = R.integer.square_secondary_columns
    },
    CIRCLE("circle"),
    PAGE_SECONDARY("secondary"),
    POSTER_PRIMARY_ENLARGED("poster-primary-enlarged"),
    EXTENDED_PRIMARY("extended-primary"),
    EXTENDED_SECONDARY("extended-secondary"),
    EXTENDED_SECONDARY_GROUP_BY_DATE("extended-secondary-group-by-date") {
        override val columns: Int? = R.integer.extended_secondary_grouped_columns
        override val grouped: Boolean = true
    },
    HUB_RAIL("hub-rail");

    /**
     * Holds an R.integer resource id rather than a count, so it must be looked up in resources
     * before use; it is null on every entry except the three that override it.
     */
    open val columns: Int? = null
    open val grouped: Boolean = false

    companion object {
        fun resolve(
            id: String,
            source: String? = null,
            variant: String? = null
        ): ContentGridStyle? {
            // A "page" source with the page secondary variant resolves to PAGE_SECONDARY
            // regardless of the given id
            val styleValue = if (
                source == "page" &&
                variant == PAGE_SECONDARY.value
            ) {
                PAGE_SECONDARY.value
            } else {
                id
            }

            // Matching ignores case, so resolve("Standard") gives STANDARD, and an id that matches
            // no value gives null.
            return values().firstOrNull { it.value.equals(styleValue, ignoreCase = true) }
        }
    }
}
