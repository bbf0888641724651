package com.veltavo.plus.presentation.viewmodel

import android.os.Looper
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.contentrating.di.contentRatingModules
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingOverlayState
import com.veltavo.plus.presentation.viewmodel.state.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Content rating job: the player's rating overlay shows a video's age rating from the content rating module. */
@RunWith(RobolectricTestRunner::class)
class VideoRatingsViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun videoRatingShowsOnTheOverlay() {
        val koin = startKoin {
            modules(contentRatingModules + module {
                single<DispatcherProvider> { CoroutineDispatcherProvider() }
                single { ConfigCache2() }
                single<LocalConfigDataSource> { DplusApacConfigProvider() }
            })
        }.koin
        val viewModel = koin.get<VideoRatingsViewModel>()
        val states = mutableListOf<ViewState>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { viewModel.stateFlow.collect { states += it } }

        viewModel.updateRatings(Video(id = "video-1", contentRating = "TV-14", contentDescriptors = "Violence, Language"))
        val deadline = System.currentTimeMillis() + 5_000
        while (states.none { it is ViewState.VideoLoaded } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        scope.cancel()

        val loaded = states.filterIsInstance<ViewState.VideoLoaded>().single()
        assertEquals(
            ContentRatingOverlayState(isBarVisible = true, isTitleVisible = true, isRatingTextVisible = true, ratingText = "TV-14"),
            loaded.overlayState,
        )
    }
}
