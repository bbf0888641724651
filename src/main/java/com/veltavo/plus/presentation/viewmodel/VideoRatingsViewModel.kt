/*
 * Builds the content-rating display state for a video and relays player events into a shared state
 * store. updateRatings fetches rating data through a pictorial-flag use case and a mapper, turns
 * it into a RatingsState, and dispatches Loading and then RatingsLoaded to the store. Every state
 * the store publishes is re-emitted on stateFlow and cached in currentState, which isContentLoaded
 * reads. Ad, play-next, session-start and up-next RxJava streams are collected as flows. Play-next
 * only re-dispatches ratings for a video that observeUpNextVideo has already recorded, while
 * visibility changes go to the separate events flow instead of the store.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.utils.StringUtils
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacy.contentrating.mapper.RatingDataToListRatingItemMapper
import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState
import com.veltavo.plus.legacy.contentrating.usecase.ContentRatingUseCase
import com.veltavo.plus.legacy.contentrating.util.ContentRatingsResult
import com.veltavo.plus.presentation.cards.mappers.contentrating.ContentRatingCardsMapper
import com.veltavo.plus.presentation.cards.models.contentrating.RatingType
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.presentation.utils.isLiveOrUpcoming
import com.veltavo.plus.presentation.viewmodel.event.VideoRatingEvent
import com.veltavo.plus.presentation.viewmodel.state.RatingsState
import com.veltavo.plus.presentation.viewmodel.state.VideoRatingsAction
import com.veltavo.plus.presentation.viewmodel.state.ViewState
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.ui.components.mappers.videoToListVideoMapper
import com.veltavo.plus.ui.components.models.extensions.getRatings
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class VideoRatingsViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val videoReducer: StateStore<ViewState, VideoRatingsAction>,
    private val ratingsMapper: RatingDataToListRatingItemMapper,
    private val ratingItemToRatingTypeMapper: ContentRatingCardsMapper,
    private val getPictorialRatingFlagUseCase: ContentRatingUseCase,
) : ViewModel() {

    /**
     * Has no replay or buffer, so a state emitted while nothing collects stateFlow is dropped, and
     * late collectors see only later states.
     */
    private val mutableStateFlow = MutableSharedFlow<ViewState>()

    val stateFlow: Flow<ViewState> = mutableStateFlow

    /**
     * Like the state flow, this keeps no replay, so visibility events emitted with no collector
     * are lost.
     */
    private val mutableEvents = MutableSharedFlow<VideoRatingEvent>()

    val events: Flow<VideoRatingEvent> = mutableEvents

    /**
     * Written only by observeUpNextVideo and read by the play-next handler; it stays null until an
     * up-next video arrives.
     */
    private var video: Video? = null
    private var currentState: ViewState? = null

    /**
     * Starts mirroring the store before any action can be dispatched, so the first Loading state
     * reaches stateFlow.
     */
    init {
        observeState()
    }

    fun updateRatings(video: Video) {
        // Fetching and mapping run on io, and dispatching runs on default. Both actions go out
        // from one coroutine, so the store always receives Loading before RatingsLoaded.
        viewModelScope.launch(dispatcherProvider.io) {
            val content = fetchRatings(video)
            val ratingsState = if (containsNoRatingsData(content)) {
                buildEmptyRatingsState(video)
            } else {
                buildRatingsState(content, video)
            }
            viewModelScope.launch(dispatcherProvider.default) {
                videoReducer.dispatch(VideoRatingsAction.Loading)
                videoReducer.dispatch(
                    VideoRatingsAction.RatingsLoaded(
                        getRatings(videoToListVideoMapper.invoke(video)),
                        ratingsState,
                    ),
                )
            }
        }
    }

    /**
     * True only while the latest cached state, from the store or from setState, is Loaded.
     */
    fun isContentLoaded(): Boolean = currentState is ViewState.Loaded

    // Ratings and details together decide whether the content counts as unrated
    private fun containsNoRatingsData(content: ContentRatingsResult): Boolean =
        ratingItemToRatingTypeMapper.toRatingType(
            when (content) {
                is ContentRatingsResult.Details -> content.items
                is ContentRatingsResult.Single -> listOf(content.item)
                is ContentRatingsResult.Combined -> listOf(content.item) + content.items
                // An Empty result passes an empty list, and the mapper alone decides which rating
                // type that yields.
                ContentRatingsResult.Empty -> emptyList()
            },
        ) == RatingType.Unrated

    private fun buildRatingsState(content: ContentRatingsResult, video: Video): RatingsState {
        // Splits the result into headline ratings and descriptive details: Details gives no
        // headline, Single gives no details, and Combined gives both.
        val (ratings, details) = when (content) {
            is ContentRatingsResult.Details -> emptyList<RatingItem>() to content.items
            is ContentRatingsResult.Single -> listOf(content.item) to emptyList<RatingItem>()
            is ContentRatingsResult.Combined -> listOf(content.item) to content.items
            ContentRatingsResult.Empty -> emptyList<RatingItem>() to emptyList<RatingItem>()
        }

        // Only the first headline item is used. A Logo sets logoUrl and leaves ratingText null,
        // and a Text does the reverse, so at most one of image or text is set.
        val firstRating = ratings.firstOrNull()
        val logoUrl = (firstRating as? RatingItem.Logo)?.let { getImageUrl(it.image) }
        val ratingText = (firstRating as? RatingItem.Text)?.text

        // Only Text details are joined. For example, details Text("A") and Text("B") give "A, B",
        // and non-text details are skipped.
        val description = details
            .filterIsInstance<RatingItem.Text>()
            .joinToString(", ") { it.text }

        // A description alone is enough to turn on isRatingShown and isRatingLabelShown, even with
        // no logo or text.
        val isLogoShown = StringUtils.hasText(logoUrl)
        val isTextShown = StringUtils.hasText(ratingText)
        val isDescriptionLabelShown = StringUtils.hasText(description)

        // isRatingDescriptionShown depends only on whether the video is live or upcoming, not on
        // whether a description was found.
        return RatingsState(
            isRatingShown = isLogoShown || isTextShown || isDescriptionLabelShown,
            isRatingLabelShown = isLogoShown || isTextShown || isDescriptionLabelShown,
            ratingImage = logoUrl,
            isRatingImageShown = isLogoShown,
            ratingText = ratingText,
            isRatingTextShown = isTextShown,
            isRatingDescriptionShown = !video.isLiveOrUpcoming(),
        )
    }

    /**
     * Only Url images yield an address. Any other ImageModel gives an empty string, which then
     * feeds the hasText check for the logo.
     */
    private fun getImageUrl(image: ImageModel) = when (image) {
        is ImageModel.Url -> image.url
        else -> ""
    }

    /**
     * Used when the content counts as unrated. It keeps all defaults but sets the description flag
     * by the same live-or-upcoming rule as buildRatingsState.
     */
    private fun buildEmptyRatingsState(video: Video): RatingsState {
        val default = RatingsState.default()
        return default.copy(
            isRatingDescriptionShown = !video.isLiveOrUpcoming(),
        )
    }

    /**
     * AdStarted and AdEnded become store actions, and other events are only logged. Each call adds
     * another collector that runs until viewModelScope is cancelled.
     */
    fun observeAdClicks(adClickEvent: Observable<AdsPluginEvent>) {
        viewModelScope.launch(dispatcherProvider.io) {
            adClickEvent.asFlow().collect { event ->
                when (event) {
                    is AdsPluginEvent.AdStarted ->
                        videoReducer.dispatch(VideoRatingsAction.AdStarted)
                    is AdsPluginEvent.AdEnded ->
                        videoReducer.dispatch(VideoRatingsAction.AdFinished)
                    else ->
                        Timber.d("No ad event")
                }
            }
        }
    }

    /**
     * true maps to Visible and false to Hidden, and each emit suspends until the events collectors
     * have taken it.
     */
    fun observeVisibility(visibility: Observable<Boolean>) {
        viewModelScope.launch(dispatcherProvider.io) {
            visibility.asFlow().collect { isVisible ->
                withContext(dispatcherProvider.default) {
                    mutableEvents.emit(if (isVisible) VideoRatingEvent.Visible else VideoRatingEvent.Hidden)
                }
            }
        }
    }

    /**
     * Only PlayNextTriggered with a recorded up-next video acts. It dispatches Ratings built from
     * that video's own ratings, without calling fetchRatings again.
     */
    fun observePlayNext(overlayPlayNextEvents: Observable<PlayNextEvent>) {
        viewModelScope.launch(dispatcherProvider.io) {
            overlayPlayNextEvents.asFlow().collect { event ->
                when (event) {
                    is PlayNextEvent.PlayNextTriggered -> {
                        video?.let { video ->
                            viewModelScope.launch(dispatcherProvider.default) {
                                videoReducer.dispatch(
                                    VideoRatingsAction.Ratings(
                                        getRatings(videoToListVideoMapper.invoke(video)),
                                    ),
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every session-start signal dispatches one Refresh action.
     */
    fun observeSessionStart(sessionStartEvent: Observable<Unit>) {
        viewModelScope.launch(dispatcherProvider.io) {
            sessionStartEvent.asFlow().collect {
                dispatchRefresh()
            }
        }
    }

    /**
     * Keeps only the most recent up-next video, overwriting any earlier one.
     */
    fun observeUpNextVideo(upNextVideoSubject: PublishSubject<Video>) {
        viewModelScope.launch(dispatcherProvider.io) {
            upNextVideoSubject.asFlow().collect {
                video = it
            }
        }
    }

    /**
     * A value set here is replaced by the next state the store publishes.
     */
    fun setState(state: ViewState) {
        currentState = state
    }

    private fun dispatchRefresh() {
        viewModelScope.launch(dispatcherProvider.default) { videoReducer.dispatch(VideoRatingsAction.Refresh) }
    }

    /**
     * The state is emitted before it is cached, so while emit waits on collectors, currentState
     * still holds the previous state.
     */
    private fun observeState() {
        viewModelScope.launch {
            videoReducer.state.collect { state ->
                mutableStateFlow.emit(state)
                setState(state)
            }
        }
    }

    /**
     * A failing flag lookup becomes Unavailable instead of failing the fetch. The video's summary
     * and detail fields are then mapped as a standalone component.
     */
    private suspend fun fetchRatings(video: Video): ContentRatingsResult {
        val pictorialRatingFlagState = getPictorialRatingFlagUseCase.execute().fold(
            onSuccess = { PictorialRatingFlagState.PictorialFlagData(it) },
            onFailure = { PictorialRatingFlagState.Unavailable },
        )
        return ratingsMapper.mapToContentRating(
            Pair(
                RatingSummary(rating = video.ratingValue, ratingAgency = video.ratingSource),
                RatingDetails(ratingValue = video.ratingLabel, ratingCount = video.ratingCount),
            ),
            pictorialRatingFlagState,
            ComponentType.StandaloneKind,
        )
    }
}
