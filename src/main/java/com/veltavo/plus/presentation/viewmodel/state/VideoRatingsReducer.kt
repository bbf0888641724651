/*
 * Each action is mapped on the io dispatcher to a ViewState, emitted into a flow that replays the
 * latest one. The reducer's only memory is loaded: RatingsLoaded sets it, Ratings clears it, and
 * the ad and Refresh actions rebuild from it, falling back to Active or Initial when it is null.
 */
package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * The player ratings' store: each [VideoRatingsAction] becomes the [ViewState] the player's end card
 * and rating overlay show. The last loaded video is kept, so an ad break and a new session show
 * its ratings again.
 */
class VideoRatingsReducer(
    private val dispatcherProvider: DispatcherProvider,
) : StateStore<ViewState, VideoRatingsAction> {
    /**
     * A replay of one hands the current state to a collector that subscribes late.
     */
    override val state = MutableSharedFlow<ViewState>(replay = 1)

    private var loaded: ViewState.VideoLoaded? = null

    override suspend fun dispatch(action: VideoRatingsAction) {
        withContext(dispatcherProvider.io()) {
            val next = when (action) {
                VideoRatingsAction.Loading -> ViewState.Initial
                is VideoRatingsAction.RatingsLoaded ->
                    ViewState.VideoLoaded(action.ratingsState.toOverlayState(), action.ratings).also { loaded = it }
                is VideoRatingsAction.Ratings -> ViewState.RatingsLoaded(action.ratings).also { loaded = null }
                VideoRatingsAction.AdStarted -> loaded?.withServerSideAd(true) ?: ViewState.Active
                VideoRatingsAction.AdFinished -> loaded?.withServerSideAd(false) ?: ViewState.Active
                VideoRatingsAction.Refresh -> loaded ?: ViewState.Initial
            }
            state.emit(next)
        }
    }

    /**
     * The copy is stored back into loaded, so AdStarted then Refresh emits the state with the
     * badge still visible.
     */
    private fun ViewState.VideoLoaded.withServerSideAd(visible: Boolean) =
        copy(overlayState = overlayState.copy(isServerSideAdVisible = visible)).also { loaded = it }

    /**
     * The ad badge keeps its default false here; only the ad actions change it.
     */
    private fun RatingsState.toOverlayState() = ContentRatingOverlayState(
        isBarVisible = isRatingShown,
        isTitleVisible = isRatingLabelShown,
        isRatingImageVisible = isRatingImageShown,
        ratingImageUrl = ratingImage,
        isRatingTextVisible = isRatingTextShown,
        ratingText = ratingText,
    )
}
