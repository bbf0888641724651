/*
 * Takes the rating view model from the Koin graph, collects its state flow on an unconfined
 * coroutine scope, hands it one video with a rating and descriptors, then waits on the main thread
 * until a loaded state arrives and checks the overlay that state carries.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingOverlayState
import com.veltavo.plus.presentation.viewmodel.state.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test

/** Content rating job: the player's rating overlay shows a video's age rating from the app's start. */
class VideoRatingsViewModelTest : AppOnBackendTest() {
    @Test
    fun videoRatingShowsOnTheOverlay() {
        val viewModel = koin.get<VideoRatingsViewModel>()
        val states = mutableListOf<ViewState>()
        // An unconfined launch runs the collector on this thread at once, so it is already
        // subscribed when updateRatings is called below.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { viewModel.stateFlow.collect { states += it } }

        viewModel.updateRatings(Video(id = "video-1", contentRating = "TV-14", contentDescriptors = "Violence, Language"))
        awaitMain { states.any { it is ViewState.VideoLoaded } }
        // Cancelling stops the collector, so the list stops growing once the wait is over.
        scope.cancel()

        // single() fails the test if more than one loaded state was posted by then.
        val loaded = states.filterIsInstance<ViewState.VideoLoaded>().single()
        assertEquals(
            ContentRatingOverlayState(isBarVisible = true, isTitleVisible = true, isRatingTextVisible = true, ratingText = "TV-14"),
            loaded.overlayState,
        )
    }
}
