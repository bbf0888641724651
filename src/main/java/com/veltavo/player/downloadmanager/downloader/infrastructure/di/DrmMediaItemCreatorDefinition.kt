package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem.DrmMediaItemCreator
import com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem.MediaItemFactory
import com.google.android.exoplayer2.MediaItem
import discovery.koin.core.scope.Scope

/**
 * Each factory gets its own MediaItem.Builder, so builder state never leaks between factories.
 */
object MediaItemFactoryDefinition : Function2<Scope, discovery.koin.core.parameter.a, MediaItemFactory> {
    override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): MediaItemFactory =
        DrmMediaItemCreator(MediaItem.Builder())
}
