/*
 * Either Empty, or Content carrying a prepared ContentRatingStateModel.
 */
package com.veltavo.plus.legacy.contentrating.model

sealed class ContentRatingState {
    object Empty : ContentRatingState()
    data class Content(val data: ContentRatingStateModel) : ContentRatingState()
}
