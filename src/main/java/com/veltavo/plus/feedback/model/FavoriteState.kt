package com.veltavo.plus.feedback.model

/**
 * Shows the current favourite state.
 */
sealed class FavoriteState {
    object Loading : FavoriteState()
    object Error : FavoriteState()
    /**
     * Carries the loaded result; Loading, Error and Empty carry no data.
     */
    data class Favorite(val isFavorite: Boolean) : FavoriteState()
    object Empty : FavoriteState()
    /** The item was clicked (opened). */
    object Clicked : FavoriteState()
    /** The item was played. */
    object Played : FavoriteState()
}
