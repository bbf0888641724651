/*
 * Holds the title, description and categories for a details view, and formats the categories into
 * a localized string.
 */
package com.veltavo.plus.ui.components.models

import android.content.Context

import com.veltavo.discoveryplus.mobile.apac.R

data class DetailsModel constructor(
    val title: String?,
    val description: String?,
    val categories: List<String>?
) {
    /**
     * Joins the categories with ", " into the categories string resource, so Drama and Crime give
     * "Drama, Crime"; null categories pass an empty string.
     */
    fun formatCategories(context: Context): String {
        return context.getString(R.string.categories, categories?.joinToString(", ") ?: "")
    }
}
