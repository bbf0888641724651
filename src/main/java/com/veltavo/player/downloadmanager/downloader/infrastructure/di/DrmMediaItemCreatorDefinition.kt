/*
 * Supplies the MediaItemFactory as a DrmMediaItemCreator. A fresh MediaItem.Builder is passed on
 * each resolution, so factory instances never share the mutable builder's settings.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem.DrmMediaItemCreator
import com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem.MediaItemFactory
import com.google.android.exoplayer2.MediaItem
import org.koin.core.scope.Scope

object MediaItemFactoryDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, MediaItemFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MediaItemFactory =
        DrmMediaItemCreator(MediaItem.Builder())
}
