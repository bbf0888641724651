package com.veltavo.plus.legacy.contentrating.util

/** Formats a content's age rating and its descriptors for the labels beside a title. */
object ContentRatingFormatter {
    /**
     * The rating label and the descriptors label, each empty when missing; callers join them with
     * a space, such as "TV-14" and "V, L".
     */
    fun getRatingLabels(rating: String?, descriptors: String?): Pair<String, String> =
        rating.orEmpty().trim() to descriptors.orEmpty().trim()

    /** The same labels from lists of ratings and descriptors, each joined with commas. */
    fun format(ratings: List<String>, descriptors: List<String>): Pair<String, String> =
        getRatingLabels(ratings.joinToString(", "), descriptors.joinToString(", "))
}
