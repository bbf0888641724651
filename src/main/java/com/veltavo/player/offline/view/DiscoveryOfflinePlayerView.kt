/*
 * Player view for downloaded content that wires a download manager into the base PlayerView before
 * playback. Playback starts only through initialise, which hands the downloads cache to the view
 * and then initialises the player. The player gets a one-item playlist, the chosen resolver, the
 * plugin registry and a copy of the config forced to offline.
 */
package com.veltavo.player.offline.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.veltavo.player.downloadmanager.DownloadManagerFacade
import com.veltavo.player.offline.resolver.OfflineContentResolver
import com.veltavo.playerview.PlayerView
import com.veltavo.playerview.PlayerViewConfig2
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import com.veltavo.videoplayer.common.providers.ContentResolver

/**
 * The central class for the Discovery offline player, which
 * can be added in your Android layout
 *
 *    <com.veltavo.player.offline.view.DiscoveryOfflinePlayerView
 *       android:id="@+id/discovery_offline_player_view"
 *       android:layout_width="match_parent"
 *       android:layout_height="match_parent"
 *       android:layout_centerHorizontal="true"
 *       android:layout_centerVertical="true" />
 *
 *
 * The instance of the [DiscoveryOfflinePlayerView] is started up through its [initialise] function.
 */
open class DiscoveryOfflinePlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
        /**
         * By default the resolver is an OfflineContentResolver built from this download manager's
         * asset manager; a caller may pass its own resolver or null instead.
         */
        fun initialise(
                mediaItem: MediaItem2,
                lifecycleOwner: LifecycleOwner,
                downloadManager: DownloadManagerFacade<*>,
                config: PlayerViewConfig2,
                pluginFactoryProvider: PluginRegistry = PluginRegistry(),
                contentResolver: ContentResolver? = OfflineContentResolver(downloadManager.createAssetManager())
        ) {
                // The cache is taken from the download service the manager creates and is set
                // before initialisePlayer runs.
                setDownloadsCache(downloadManager.createDownloadService().getDownloadsCache())
                // isOffline is set to true on a copy of the data class, so the caller's config
                // object is left unchanged.
                super.initialisePlayer(listOf(mediaItem), lifecycleOwner, contentResolver, pluginFactoryProvider, config.copy(isOffline = true))
        }
}
