/*
 * Builds the offline playback screen in Compose, with a native player view on top and content
 * below it driven by the view model's download state. Control flows from PlaybackScreen to the
 * player and to PlaybackStateContent, which collects playbackState and branches through
 * DownloadStateContent and ListStateContent down to PlaybackContent. The player view is attached
 * to a PlaybackController when the view is created and detached when the lifecycle reaches
 * ON_STOP. Its orientation listener is disabled when the composable leaves composition. An empty
 * download state finishes the hosting activity.
 */
package com.veltavo.plus.downloads.playback.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.OrientationEventListener

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.veltavo.player.offline.view.DiscoveryOfflinePlayerView
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.components.ui.progressbars.LoadingIndicator
import com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers.PlaybackController
import com.veltavo.plus.downloads.playback.presentation.models.DownloadState
import com.veltavo.plus.downloads.playback.presentation.models.ListState
import com.veltavo.plus.downloads.playback.presentation.viewmodels.PlaybackViewModel
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.ui.routers.CollectionItemRouter

import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Emits the metadata state, then the title, then the item list, in that order inside the caller's
 * Column.
 */
@Composable
internal fun PlaybackContent(content: ListState.Content) {
    renderState(content.videoMetadataState)
    PlaybackTitle()
    CollectionList(content.items)
}

@Composable
internal fun CollectionList(items: List<CollectionItem>) {
    LazyColumn(
        modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing.pageMargin)
    ) {
        // Keys rows by item id so each row keeps its state when items move; LazyColumn rejects
        // duplicate keys, so ids must be unique within the list.
        items(items, key = { item -> item.id }) { item ->
            CollectionItemRouter(item)
            Spacer(Modifier.height(AppTheme.dimens.spacing.itemSpacing))
        }
    }
}

@Composable
internal fun ListStateContent(state: ListState) {
    // Empty shows the loading indicator, while Loading and any other subtype render nothing.
    when (state) {
        is ListState.Empty -> LoadingIndicator()
        is ListState.Content -> PlaybackContent(state)
        is ListState.Loading -> Unit
        else -> Unit
    }
}

/**
 * The defaults resolve the view model and controller through Koin, and callers may pass their own
 * instead.
 */
@Composable
internal fun PlaybackScreen(
    modifier: Modifier = Modifier,
    viewModel: PlaybackViewModel = getViewModel(),
    player: PlaybackController = get()
) {
    Column(modifier = modifier) {
        OfflinePlayer(player)
        PlaybackStateContent(viewModel)
    }
    // While composed, this intercepts the system back press, so the default back navigation does
    // not run here and only release is called.
    BackHandler {
        viewModel.release()
    }
}

@Composable
internal fun OfflinePlayer(controller: PlaybackController) {
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the listener created inside the factory so the dispose effect below can reach it; it
    // stays null until the factory runs.
    val orientationListener = remember { mutableStateOf<OrientationEventListener?>(null) }
    // The factory runs once when the view is first created, so attaching the player and enabling
    // the listener happen once per entry into composition.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context)
                .inflate(PlaybackLayoutIds.offlinePlaybackLayout, null, false) as DiscoveryOfflinePlayerView
            controller.attachPlayer(view, lifecycleOwner, coroutineScope)
            object : OrientationEventListener(context) {
                override fun onOrientationChanged(orientation: Int) {
                    // Orientation arrives in degrees from 0 to 359, or as ORIENTATION_UNKNOWN (-1)
                    // when the device is flat.
                    controller.setPlaybackSpeed(orientation)
                }
            }.also { orientationListener.value = it }.enable()
            view
        }
    )
    // Keyed on lifecycleOwner, so a new owner gets a fresh observer and the old one is removed
    // first.
    DisposableEffect(lifecycleOwner) {
        // Detaches the player once the host is stopped.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                controller.detachPlayer(coroutineScope)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Keyed on Unit, so disposal happens only when this composable leaves composition; the safe
    // call covers a factory that never ran.
    DisposableEffect(Unit) {
        onDispose {
            orientationListener.value?.disable()
        }
    }
}

@Composable
internal fun PlaybackStateContent(viewModel: PlaybackViewModel) {
    // Idle is the starting value before the flow emits, and it renders nothing.
    val state by viewModel.playbackState.collectAsState(DownloadState.Idle)
    DownloadStateContent(state)
}

@Composable
internal fun DownloadStateContent(state: DownloadState) {
    when (state) {
        is DownloadState.Initializing, is DownloadState.Idle -> Unit
        is DownloadState.Content -> ListStateContent(state.listState)
        is DownloadState.Empty -> {
            // If the context is a wrapper rather than an Activity, the cast yields null and the
            // screen stays open.
            val activity = LocalContext.current as? Activity
            activity?.finish()
        }
        else -> Unit
    }
}

@Composable
internal fun PlaybackTitle() {
    // The same string serves as the visible text and the content description, and the "textTitle"
    // layout id tags the node for any parent layout that matches on ids.
    val title = stringResource(PlaybackStyleIds.offlinePlaybackStyle)
    val modifier = Modifier
        .layoutId("textTitle")
        .fillMaxWidth()
        .semantics { contentDescription = title }
    TextComponent(
        title,
        modifier.padding(AppTheme.dimens.spacing.pageMargin),
        style = AppTheme.typography.title
    )
}
