/*
 * Keeps the downloaded-videos screen state in one flow and rebuilds it from actions passed to
 * dispatch, which computes each new value on the io dispatcher from the current state and then
 * publishes it. SetContent maps the downloaded movie, episodes or seasons into cards, wires their
 * callbacks, and wraps cards and season headers in spacer items whose ids come from a shared
 * counter reset on each rebuild. Delete removes a card and its spacers at once, remembering the
 * prior screen and the removed ids so later content updates keep them out, and Dismiss restores
 * that screen and clears both. The other actions flip edit mode, show or hide the deletion dialog,
 * set the snackbar or return to loading.
 */
package com.veltavo.plus.downloads.videos.presentation.state.reducer

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Downloaded
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Downloading
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Failed
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Paused
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Queued
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Removing
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Resuming
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Unavailable
import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.compositions.headers.presentation.models.section.SeasonSectionHeaderState
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsVideosToolbarState
import com.veltavo.plus.compositions.toolbars.presentation.state.downloads.mappers.ToolbarMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent.Episodes
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent.MovieDownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent.Seasons
import com.veltavo.plus.downloads.videos.presentation.models.DeleteVideoDialog
import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel
import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel.Loading
import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel.Content as ScreenContent
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.Close
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.Delete
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.Dismiss
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.Hide
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.Reset
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.SetContent
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.SetDeletionDialog
import com.veltavo.plus.downloads.videos.presentation.state.reducer.VideosAction.SetSnackBar
import com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers.ContentListMapper
import com.veltavo.plus.downloads.videos.presentation.state.reducer.mappers.DeletionDialogMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing
import com.veltavo.plus.presentation.models.item.PlaceholderItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class VideosReducerImpl(
    private val episodeOrSeasonsMapper: ContentListMapper,
    private val downloadsVideosToolbarStateMapper: ToolbarMapper,
    private val deleteVideoAlertDialogStateMapper: DeletionDialogMapper,
    private val dispatcherProvider: DispatcherProvider
) : VideosReducer {

    /**
     * Starts at Loading; every handler except Reset and SetContent leaves a non-content state as
     * it is, so only SetContent moves the screen out of Loading.
     */
    override val state: MutableStateFlow<DownloadsScreenModel> =
        MutableStateFlow(DownloadsScreenModel.Loading)

    /**
     * Next spacer id, set to 0 right before each list is expanded, so ids restart at "0" on every
     * SetContent and are unique only within one built list.
     */
    private var spacerCounter = 0
    /**
     * Screen as it was just before the most recent Delete, restored by Dismiss; null while no
     * deletion is pending.
     */
    private var pendingProgressState: ScreenContent? = null
    /**
     * Ids of every card deleted since the last Dismiss, in deletion order and possibly repeated;
     * SetContent strips them again from each freshly built list.
     */
    private var pendingProgressContentIds: List<String> = emptyList()

    override suspend fun dispatch(action: VideosAction) {
        // Handlers and the mappers they call all run on the io dispatcher, and the result is
        // published only after the handler returns.
        withContext(dispatcherProvider.io) {
            val newState = when (action) {
                is Reset -> Loading
                is SetContent -> updateState(action)
                is SetSnackBar -> updateProgress(action)
                is Close -> toggleScreenContent()
                is Dismiss -> flushPendingProgressState()
                is Delete -> adjustProgressiveItems(action.contentId)
                is SetDeletionDialog -> updateScreenContentWithAlert(action)
                is Hide -> deselectAllItemsAndCloseAlert()
            }
            // Each handler reads state.value itself, so every action builds on the value published
            // by the previous one.
            state.value = newState
        }
    }

    /**
     * The title is taken from the first episode card whose videoId equals the action's videoId, or
     * is empty when none matches; the mapped dialog then gets the action's confirm and dismiss
     * callbacks.
     */
    private fun updateScreenContentWithAlert(action: SetDeletionDialog): DownloadsScreenModel =
        when (val screenContentState = state.value) {
            is ScreenContent -> {
                screenContentState.copy(
                    deleteVideoAlertDialog =
                        deleteVideoAlertDialogStateMapper.map(
                            DeletionDialogMapper.Param(
                                contentId = action.contentId,
                                videoId = action.videoId,
                                title = screenContentState.items.asSequence().filter {
                                    it is DeletableEpisodeCardState
                                }
                                    .map {
                                        (it as DeletableEpisodeCardState).episodeCardState
                                    }.find {
                                        it.videoId == action.videoId
                                    }?.title.orEmpty(),
                                downloadId = action.downloadId
                            )
                        ).copy(
                            onConfirmed = action.onConfirmed,
                            onDismissed = action.onDismissed
                        )
                )
            }

            else -> screenContentState
        }

    /**
     * Inverts the toolbar's isEditEnabled and every card's isDeletable independently, so the two
     * stay in step only if they agreed before; other items are untouched.
     */
    private fun toggleScreenContent(): DownloadsScreenModel {
        var nextState = state.value
        if (nextState is ScreenContent) {
            nextState = nextState.copy(
                toolbar = toggleInToolbar(nextState.toolbar),
                items = toggleInEpisodeItems(nextState.items)
            )
        }
        return nextState
    }

    private fun toggleInEpisodeItems(items: List<CollectionItem>) = items.map {
        if (it is DeletableEpisodeCardState) {
            it.copy(isDeletable = !it.isDeletable)
        } else it
    }

    private fun toggleInToolbar(fromState: CollectionItem) =
        if (fromState is DownloadsVideosToolbarState) {
            fromState.copy(isEditEnabled = !fromState.isEditEnabled)
        } else fromState

    /**
     * Existing content keeps its toolbar, snackbar and dialog and only gets new items; otherwise a
     * fresh screen is built. Cards deleted since the last Dismiss are removed again, so a refresh
     * does not show them until Dismiss clears the list.
     */
    private fun updateState(action: SetContent): DownloadsScreenModel {
        val nextState = state.value.let {
            if (it is ScreenContent) {
                attachDynamicContent(action, it)
            } else {
                buildScreenContent(action)
            }
        }
        return if (pendingProgressContentIds.isNotEmpty()) {
            nextState.copy(
                items = nextState.deleteContentItemsByIds(pendingProgressContentIds)
            )
        } else nextState
    }

    private fun attachDynamicContent(
        action: SetContent,
        screenContent: ScreenContent
    ): ScreenContent {
        // Cards are wired first, then their isDeletable is set from the toolbar's isEditEnabled so
        // a refresh keeps edit mode; the counter is reset just before spacers are added.
        val itemsToDisplay = episodeOrSeasonsMapper.map(action.episodeOrSeasons).map {
            it.update(action)
        }.map {
            inflateWithToolbarStateIfEnabled(screenContent.toolbar, it)
        }.also {
            spacerCounter = 0
        }.newListWithLayoutSpacing()

        return screenContent.copy(
            items = itemsToDisplay
        )
    }

    /**
     * First content: the toolbar is mapped from the show id and title and given the back and edit
     * callbacks, the snackbar is a placeholder, the dialog is hidden, and cards keep whatever
     * isDeletable the mapper gave them.
     */
    private fun buildScreenContent(action: SetContent): ScreenContent = ScreenContent(
        toolbar = downloadsVideosToolbarStateMapper.map(
            Pair(
                action.show.details.showId,
                action.show.details.title
            )
        ).copy(
            onBackClicked = action.onBackClicked,
            onEditClicked = action.onToggleEdit
        ),
        snackBar = PlaceholderItem.INSTANCE,
        deleteVideoAlertDialog = DeleteVideoDialog.Hidden,
        items = episodeOrSeasonsMapper.map(action.episodeOrSeasons)
            .map {
                it.update(action)
            }.also {
                spacerCounter = 0
            }.newListWithLayoutSpacing()
    )

    /**
     * Only when the toolbar is a DownloadsVideosToolbarState and the item is a card does
     * isDeletable change, copied from isEditEnabled; anything else comes back as passed.
     */
    private fun inflateWithToolbarStateIfEnabled(
        toolbar: CollectionItem,
        it: CollectionItem
    ) = (toolbar as? DownloadsVideosToolbarState)?.let { toolbarState ->
        (it as? DeletableEpisodeCardState)
            ?.copy(isDeletable = toolbarState.isEditEnabled) ?: it
    } ?: it

    private fun List<CollectionItem>.newListWithLayoutSpacing() =
        flatMap { item -> item.expandItemIntoSpacing() }

    /**
     * Cards get a Spacer on each side and season headers get their own HeaderSpacer as spacing
     * plus a trailing FooterSpacer, each taking the next counter id; other items pass through
     * without using an id.
     */
    private fun CollectionItem.expandItemIntoSpacing(): List<CollectionItem> {
        return when (this) {
            is DeletableEpisodeCardState -> {
                listOf(
                    CollectionSpacing.Spacer(
                        id = (spacerCounter++).toString()
                    ),
                    this,
                    CollectionSpacing.Spacer(
                        id = (spacerCounter++).toString()
                    )
                )
            }

            is SeasonSectionHeaderState -> {
                // True only while no id has been used yet, i.e. for a header with no card or
                // header before it; later headers also get a leading HeaderSpacer. For header,
                // card, header, card the list becomes header(spacing 0), Footer 1, Spacer 2, card,
                // Spacer 3, HeaderSpacer 4, header(spacing 5), Footer 6, Spacer 7, card, Spacer 8.
                val hasRole =
                    spacerCounter == 0
                if (hasRole) {
                    listOf(
                        copy(
                            spacing = CollectionSpacing.HeaderSpacer(
                                id = (spacerCounter++).toString()
                            )
                        ),
                        CollectionSpacing.FooterSpacer(
                            id = (spacerCounter++).toString()
                        )
                    )
                } else {
                    listOf(
                        CollectionSpacing.HeaderSpacer(id = (spacerCounter++).toString()),
                        copy(
                            spacing = CollectionSpacing.HeaderSpacer(
                                id = (spacerCounter++).toString()
                            )
                        ),
                        CollectionSpacing.FooterSpacer(
                            id = (spacerCounter++).toString()
                        )
                    )
                }
            }

            else -> listOf(this)
        }
    }

    /**
     * Only cards change; each step returns a new copy, together setting card tap, delete, download
     * button and kebab callbacks from the action.
     */
    private fun CollectionItem.update(action: SetContent) = if (this is DeletableEpisodeCardState) {
        defineOnCardClickAction(onCardClick = action.onCardClick).run {
            attachOnDeleteClickAction(onDeleteClick = action.onDeleteClick)
        }.run {
            attachDownloadClickListener(action.onDownloadClick)
        }.run {
            attachDeleteClickListener(action)
        }
    } else this

    /**
     * Null videoId or downloadId reach the callback as empty strings, so it always gets three
     * non-null strings.
     */
    private fun DeletableEpisodeCardState.attachOnDeleteClickAction(onDeleteClick: (String, String, String) -> Unit) =
        copy(onDeleteClick = { contentId, videoId, downloadId -> onDeleteClick(contentId, videoId.orEmpty(), downloadId.orEmpty()) })

    /**
     * Card taps are wired only for Downloaded items; in any other download state the card keeps
     * the onCardClick the mapper gave it.
     */
    private fun DeletableEpisodeCardState.defineOnCardClickAction(onCardClick: (String, String, String) -> Unit) =
        if (episodeCardState.downloadState is Downloaded) {
            copy(
                episodeCardState = episodeCardState.copy(
                    onCardClick = { contentId, videoId, downloadId -> onCardClick(contentId, videoId.orEmpty(), downloadId.orEmpty()) }
                )
            )
        } else this

    /**
     * Every download state except Unavailable gets the action's download handler; Unavailable is
     * returned unchanged.
     */
    private fun DeletableEpisodeCardState.attachDownloadClickListener(onDownloadClick: (downloadId: String) -> Unit) =
        copy(
            episodeCardState = episodeCardState.copy(
                downloadState = when (val downloadState = episodeCardState.downloadState) {
                    is Downloaded -> downloadState.copy(onClick = onDownloadClick)
                    is Queued -> downloadState.copy(onClick = onDownloadClick)
                    is Downloading -> downloadState.copy(onClick = onDownloadClick)
                    is Paused -> downloadState.copy(onClick = onDownloadClick)
                    is Resuming -> downloadState.copy(onClick = onDownloadClick)
                    is Removing -> downloadState.copy(onClick = onDownloadClick)
                    is Failed -> downloadState.copy(onClick = onDownloadClick)
                    is Unavailable -> downloadState
                }
            )
        )

    /**
     * The kebab id is compared with metadata.videoId: a movie's metadata is used whatever the id,
     * while for episodes, or all seasons' episodes flattened, the last match wins. With no match
     * the info callback is not called. The content searched is the one from the SetContent that
     * built this card.
     */
    private fun DeletableEpisodeCardState.attachDeleteClickListener(action: SetContent) =
        copy(
            episodeCardState = episodeCardState.copy(
                onKebabClick = { contentId ->
                    val content = action.episodeOrSeasons
                    val videoItem = when (content) {
                        is MovieDownloadContent -> content.movie

                        is Episodes -> content.episodes.findLast {
                            it.metadata.videoId == contentId
                        }

                        is Seasons -> content.seasons.flatMap {
                            it.episodes
                        }.findLast { downloadEpisode ->
                            downloadEpisode.metadata.videoId == contentId
                        }
                    }?.metadata
                    videoItem?.let { offlineMetadata ->
                        action.onVideoInfoClick(offlineMetadata, action.show.details)
                    }
                }
            )
        )

    /**
     * Only the dialog changes; cards' isDeletable and the toolbar's edit mode are kept.
     */
    private fun deselectAllItemsAndCloseAlert(): DownloadsScreenModel =
        with(state.value) {
            when (this) {
                is ScreenContent -> {
                    copy(
                        deleteVideoAlertDialog = DeleteVideoDialog.Hidden
                    )
                }

                else -> this
            }
        }

    /**
     * Replaces the snackbar item while content is shown; during Loading the action has no effect.
     */
    private fun updateProgress(action: SetSnackBar): DownloadsScreenModel =
        with(state.value) {
            (this as? ScreenContent)?.copy(
                snackBar = action.state
            ) ?: this
        }

    /**
     * Outside content nothing is recorded. Otherwise the screen before this removal is saved for
     * Dismiss, the id is appended, and all pending ids are applied to the current items; earlier
     * ids are already gone, so they match nothing and only trigger the empty-header cleanup again.
     */
    private fun adjustProgressiveItems(contentId: String): DownloadsScreenModel =
        with(state.value) {
            (this as? ScreenContent)?.let {
                pendingProgressState = it
                pendingProgressContentIds =
                    pendingProgressContentIds.toMutableList().apply {
                        add(contentId)
                    }.toList()

                it.copy(
                    items = it.deleteContentItemsByIds(pendingProgressContentIds)
                )
            } ?: this
        }

    // Removes every matching item together with its neighbouring spacers.
    private fun ScreenContent.deleteContentItemsByIds(ids: List<String>): List<CollectionItem> =
        ids.fold(items) { acc, s ->
            val index = acc.indexOfFirst {
                // Only the first item with this id is removed, along with the items directly
                // before and after it, which for a card are its two spacers.
                it.id == s
            }
            (
                if (index >= 0) {
                    // For [header, Footer, Spacer, card x, Spacer], deleting x drops indices 2 to
                    // 4 and leaves [header, Footer]; the header cleanup runs after every id, found
                    // or not.
                    acc.filterIndexed { i, _ -> i.isNotAdjacent(index) }
                } else acc
                ).removeAllHeaderItemsIfEmpty()
        }

    // Drops the last season header that no longer has any episodes below it.
    private fun List<CollectionItem>.removeAllHeaderItemsIfEmpty(): List<CollectionItem> {
        var index = -1
        // A header qualifies when it is second to last or when the item three places after it is
        // also a header, and the last qualifying index wins. Continuing [header, Footer]: the
        // header sits at size - 2, so indices -1 to 1 are dropped and the list becomes empty. Each
        // call removes at most one header.
        forEachIndexed { i, s ->
            if (i <= size - 2 &&
                (
                    i == size - 2 && s is SeasonSectionHeaderState ||
                        (s is SeasonSectionHeaderState && this[i + 3] is SeasonSectionHeaderState)
                    )
            ) index = i
        }
        return if (index >= 0) {
            filterIndexed { i, _ ->
                i.isNotAdjacent(index)
            }
        } else this
    }

    /**
     * True when this index lies outside index - 1..index + 1; at index 0 there is simply no
     * earlier item to drop.
     */
    private fun Int.isNotAdjacent(index: Int) = this != index && this != index - 1 && this != index + 1
    /**
     * Brings back the screen saved at the most recent Delete, or the current one if none was
     * saved, including its snackbar and dialog, but takes the toolbar from the current state and
     * resets each card's isDeletable from it, so edit mode switched after the deletion survives.
     * If the current state is not content, it is returned instead.
     */
    private fun flushPendingProgressState(): DownloadsScreenModel {
        val progressEnrichedContent =
            pendingProgressState ?: state.value
        val nextState = if (progressEnrichedContent is ScreenContent) {
            when (val currentState = state.value) {
                is ScreenContent -> {
                    val toolbar = currentState.toolbar
                    val items = progressEnrichedContent.items.map {
                        inflateWithToolbarStateIfEnabled(currentState.toolbar, it)
                    }
                    progressEnrichedContent.copy(
                        toolbar = toolbar,
                        items = items
                    )
                }

                else -> currentState
            }
        } else progressEnrichedContent
        // Both pending fields are cleared on every path, so later SetContent actions stop removing
        // those ids.
        pendingProgressState = null
        pendingProgressContentIds = emptyList()
        return nextState
    }

    private companion object
}
