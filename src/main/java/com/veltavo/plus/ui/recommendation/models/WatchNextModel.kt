/*
 * Immutable value holding an id, a view-history position and a content id.
 */
package com.veltavo.plus.ui.recommendation.models

data class WatchNextModel(
    val id: String,
    val viewHistoryPosition: Int,
    val contentId: Long
)
