package com.veltavo.player.downloadmanager.downloadservice

import com.veltavo.player.downloadmanager.di.KoinHolder
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Gives access to the download manager that ExoDownloadService runs, resolved from the download
 * manager's own Koin, so it only works between DownloadManagerFacade.init and release.
 */
class DownloadServiceController : KoinComponent {

    override fun getKoin(): Koin = KoinHolder.getKoin()

    fun getService(): DownloadManager = get()

    /** The cache the downloads are stored in; offline playback reads from it. */
    fun getDownloadsCache(): Cache = get()
}
