package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.presentation.models.item.Item
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

/** What the player's overlays show about the playing (or next) video. */
sealed class ViewState : Item {
    /** Nothing loaded yet. */
    object Initial : ViewState()

    /** A video is playing. */
    object Active : ViewState()

    /** The ratings of the video to show; [isCurrentVideo] is false for the up next video. */
    data class Loaded(
        val ratings: Pair<RatingSummary?, RatingDetails?>,
        val isCurrentVideo: Boolean,
    ) : ViewState()

    /** The up next video's ratings, for the play next end card. */
    data class EndCard(val content: Pair<RatingSummary?, RatingDetails?>) : ViewState()

    /** The session ended the playlist's run: play next stops. */
    object Reset : ViewState()
}
