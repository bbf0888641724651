package com.veltavo.plus.presentation.viewmodel.event

/** The player's controls were shown or hidden, so the rating overlay follows. */
sealed class VideoRatingEvent {
    object Visible : VideoRatingEvent()

    object Hidden : VideoRatingEvent()
}
