package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.state.StateAction

/** What happens to the playlist player; the video reducer turns each into a [ViewState]. */
sealed class VideoAction : StateAction {
    object Loading : VideoAction()

    /** A video starts, with its ratings. */
    data class Playing(val ratings: Pair<RatingSummary?, RatingDetails?>) : VideoAction()

    /** The up next video's ratings, shown while the play next overlay is up. */
    data class Details(val ratings: Pair<RatingSummary?, RatingDetails?>) : VideoAction()

    object AdStarted : VideoAction()
    object AdEnded : VideoAction()
    object Completed : VideoAction()
}
