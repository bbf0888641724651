/*
 * Holds the downloads home screen in a MutableStateFlow and replaces its value on each dispatched
 * action, after switching to the main dispatcher. Empty produces a loading item. SetContent either
 * builds a new HomeState from the profile, entries and callbacks, or, when content already exists,
 * updates the current HomeState and moves between its Empty and Content variants as the entry list
 * empties or fills. Entries are flattened into profile headers, card items and spacing items. On
 * updates the toolbar is rebuilt for the new profile but keeps the profile and settings handlers
 * it already has, so those two callbacks in later actions are not used.
 */
package com.veltavo.plus.downloads.home.presentation.state.reducer

import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.compositions.cards.presentation.models.show.ShowCardState
import com.veltavo.plus.compositions.headers.presentation.state.profile.mappers.ProfileHeaderStateMapper
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsHomeToolbarState
import com.veltavo.plus.compositions.toolbars.presentation.state.downloads.mappers.DownloadsHomeToolbarStateMapper
import com.veltavo.plus.downloads.cards.presentation.state.mappers.CardStateMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.home.presentation.models.HomeItem
import com.veltavo.plus.downloads.home.presentation.models.HomeState
import com.veltavo.plus.downloads.home.presentation.state.reducer.mapper.BooleanToHomeStateMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DownloadsHomeReducer(
    private val cardStateMapper: CardStateMapper,
    private val profileHeaderStateMapper: ProfileHeaderStateMapper,
    private val kidProfileStateMapper: BooleanToHomeStateMapper,
    private val downloadsHomeToolbarStateMapper: DownloadsHomeToolbarStateMapper,
    private val dispatcherProvider: DispatcherProvider
) : DownloadHomeReducer {

    // Running counter that gives every spacing item a unique id
    private var spacingIndex = 0

    /**
     * Starts as HomeItem.Empty; after the first dispatch it never returns to Empty, because
     * actions only map to Loading or Content.
     */
    override val state = MutableStateFlow<HomeItem>(
        HomeItem.Empty
    )

    /**
     * The read of state.value in reduceContent and the write here both run in
     * dispatcherProvider.main.
     */
    override suspend fun dispatch(action: DownloadsHomeAction) =
        withContext(dispatcherProvider.main) {
            // Empty maps to Loading, not HomeItem.Empty, so after it the next SetContent takes the
            // createContent path and installs its own callbacks again.
            state.value = when (action) {
                is DownloadsHomeAction.SetContent -> reduceContent(action)
                is DownloadsHomeAction.Empty -> HomeItem.Loading
            }
        }

    private fun withOnShowClicked(
        item: CollectionItem,
        onShowClicked: (String, String) -> Unit
    ): CollectionItem {
        // Only show cards receive the handler; every other item from the card mapper passes
        // through unchanged.
        if (item is ShowCardState) {
            return item.copy(onClicked = onShowClicked)
        }
        return item
    }

    private fun createContent(
        profile: Profile,
        data: List<DownloadEntry>,
        onShowClicked: (String, String) -> Unit,
        onProfileClicked: () -> Unit,
        onSettingsClicked: () -> Unit
    ): HomeState {
        // The mapper builds the toolbar from name and avatar; the copy then attaches this action's
        // profile and settings callbacks.
        val toolbarState = downloadsHomeToolbarStateMapper.map(profile.name to profile.avatar).let {
            it.copy(
                profileButtonState = it.profileButtonState.copy(onClicked = onProfileClicked),
                onSettingsClicked = onSettingsClicked
            )
        }

        // With no entries the screen still keeps the toolbar but carries no items and no
        // kid-profile state.
        return if (data.isEmpty()) {
            HomeState.Empty(toolbar = toolbarState)
        } else {
            HomeState.Content(
                toolbar = toolbarState,
                items = buildCollectionItems(data, onShowClicked),
                kidProfileState = kidProfileStateMapper.map(profile.isKid)
            )
        }
    }

    private fun buildCollectionItems(
        data: List<DownloadEntry>,
        onShowClicked: (String, String) -> Unit
    ): MutableList<CollectionItem> {
        val newList = mutableListOf<CollectionItem>()
        // Example: two entries with one and two contents give header, Top(0), cards, Bottom(1),
        // header, Top(2), cards, Bottom(3), cards, Bottom(4); spacingIndex is never reset, so ids
        // keep rising across dispatches.
        for (downloadItem in data) {
            // Each entry opens with a header built from its profile name, avatar and id, followed
            // by a Top spacing.
            val headerItem = listOf(
                profileHeaderStateMapper.map(
                    Triple(
                        downloadItem.profileName,
                        downloadItem.profileAvatar,
                        downloadItem.profileId
                    )
                )
            ) + CollectionSpacing.Top(internalId = "${spacingIndex++}")

            // The card mapper returns a list per content; each list is followed by a Bottom
            // spacing, and the lists are flattened in content order.
            val items = downloadItem.contents.map {
                cardStateMapper.map(
                    Triple(
                        it.content,
                        it.info,
                        downloadItem.profileId
                    )
                ).map { item ->
                    withOnShowClicked(
                        item = item,
                        onShowClicked = onShowClicked
                    )
                }.plus(
                    element = CollectionSpacing.Bottom(internalId = "${spacingIndex++}")
                )
            }.flatten()
            newList.addAll(
                headerItem + items
            )
        }
        return newList
    }

    private fun reduceContent(action: DownloadsHomeAction.SetContent): HomeItem {
        val currentState = state.value

        // Only an existing Content item is updated in place; from Empty or Loading a full
        // HomeState is created from the action.
        return if (currentState is HomeItem.Content) {
            currentState.copy(
                state = updateContent(
                    profile = action.activeProfile,
                    state = currentState.state,
                    data = action.data,
                    onShowClicked = action.onShowClicked
                )
            )
        } else {
            HomeItem.Content(
                state = createContent(
                    profile = action.activeProfile,
                    data = action.data,
                    onShowClicked = action.onShowClicked,
                    onProfileClicked = action.onProfileClicked,
                    onSettingsClicked = action.onSettingsClicked
                )
            )
        }
    }

    private fun updateContentWithData(
        profile: Profile,
        state: HomeState.Content,
        data: List<DownloadEntry>,
        onShowClicked: (String, String) -> Unit
    ): HomeState {
        // The toolbar is rebuilt even when the entries become empty, so a profile change always
        // shows.
        val toolbar = buildToolbar(
            profile = profile,
            state = state
        )
        // Going from Content to Empty drops the items and the kid-profile state.
        if (data.isEmpty()) {
            return HomeState.Empty(
                toolbar = toolbar
            )
        }
        // kidProfileState is copied from the current state rather than recomputed, so a new
        // profile here keeps the previous kid state.
        return state.copy(
            toolbar = toolbar,
            items = buildCollectionItems(
                data,
                onShowClicked
            ),
        )
    }

    private fun updateEmptyContent(
        profile: Profile,
        state: HomeState.Empty,
        data: List<DownloadEntry>,
        onShowClicked: (String, String) -> Unit
    ): HomeState {
        val toolbar = buildToolbar(
            profile = profile,
            state = state
        )
        return if (data.isEmpty()) {
            state.copy(
                toolbar = toolbar,
            )
        } else {
            // Unlike the Content path, here kidProfileState is computed from the action's profile.
            HomeState.Content(
                toolbar = toolbar,
                kidProfileState = kidProfileStateMapper.map(profile.isKid),
                items = buildCollectionItems(data, onShowClicked),
            )
        }
    }

    /**
     * Picks the update path by the current variant; the action's profile and settings callbacks
     * are not passed on.
     */
    private fun updateContent(
        profile: Profile,
        state: HomeState,
        data: List<DownloadEntry>,
        onShowClicked: (String, String) -> Unit
    ): HomeState =
        when (state) {
            is HomeState.Empty -> updateEmptyContent(
                profile = profile,
                state = state,
                data = data,
                onShowClicked = onShowClicked
            )
            is HomeState.Content -> updateContentWithData(
                profile = profile,
                state = state,
                data = data,
                onShowClicked = onShowClicked
            )
        }

    // Rebuilds the toolbar for the profile while keeping the click handlers of the current toolbar
    private fun buildToolbar(
        profile: Profile,
        state: HomeState
    ): CollectionItem {
        // Each variant's toolbar must be a DownloadsHomeToolbarState, or the cast throws
        // ClassCastException.
        val oldToolbar = when (state) {
            is HomeState.Empty -> state.toolbar as DownloadsHomeToolbarState
            is HomeState.Content -> state.toolbar as DownloadsHomeToolbarState
        }

        // Name and avatar come from the new profile, while the profile button and settings
        // handlers are carried over from the old toolbar.
        return downloadsHomeToolbarStateMapper.map(profile.name to profile.avatar).let {
            it.copy(
                profileButtonState = it.profileButtonState.copy(onClicked = oldToolbar.profileButtonState.onClicked),
                onSettingsClicked = oldToolbar.onSettingsClicked
            )
        }
    }
}
