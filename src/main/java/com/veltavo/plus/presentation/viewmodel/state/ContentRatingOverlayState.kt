package com.veltavo.plus.presentation.viewmodel.state

/** What the player's end card rating overlay shows: its bar, title, rating image or text, and the ad badge. */
data class ContentRatingOverlayState(
    val isBarVisible: Boolean = false,
    val isTitleVisible: Boolean = false,
    val isRatingImageVisible: Boolean = false,
    val ratingImageUrl: String? = null,
    val isRatingTextVisible: Boolean = false,
    val ratingText: String? = null,
    val isServerSideAdVisible: Boolean = false,
)
