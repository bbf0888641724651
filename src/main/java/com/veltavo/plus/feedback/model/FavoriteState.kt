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
    /** An item was opened from a rail. */
    object Clicked : FavoriteState()
    /** A video was started. */
    object Played : FavoriteState()
}
