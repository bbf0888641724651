/*
 * Hands out the six download use cases to callers, each resolved from the Koin container returned
 * by getKoin(). Every getter just returns its property. The first call to a getter triggers that
 * use case's lookup, so KoinHolder must be ready before any getter runs, not merely before
 * construction.
 */
package com.veltavo.player.downloadmanager.downloader.providers

import com.veltavo.player.downloadmanager.di.KoinHolder
import com.veltavo.player.downloadmanager.download.domain.usecases.CancelDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.DeleteDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.ObserveDownloadsUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.PauseDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.ResumeDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.StartDownloadUseCase
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Use cases are resolved lazily from the download manager's own Koin instance.
internal class DownloadUseCaseProvider<OfflineContentMetaData> : KoinComponent {
    /**
     * Koin keys these lookups by class only, because the generic argument is erased. Any
     * registered instance of each use case class is returned whatever OfflineContentMetaData is,
     * and a missing definition throws on first access.
     */
    private val _downloadContentUseCase: DeleteDownloadUseCase<OfflineContentMetaData> by inject()
    private val _downloadPauseUseCase: PauseDownloadUseCase<OfflineContentMetaData> by inject()
    private val _downloadStartUseCase: ResumeDownloadUseCase<OfflineContentMetaData> by inject()
    private val _downloadQueryUseCase: CancelDownloadUseCase<OfflineContentMetaData> by inject()
    private val _downloadStatusUseCase: StartDownloadUseCase<OfflineContentMetaData> by inject()
    private val _downloadRemoveUseCase: ObserveDownloadsUseCase<OfflineContentMetaData> by inject()

    /**
     * Each by inject() delegate calls this method, so every lookup goes through KoinHolder's
     * container rather than a global one.
     */
    override fun getKoin(): Koin {
        return KoinHolder.getKoin()
    }

    /**
     * Returns the delete use case, which is stored in _downloadContentUseCase.
     */
    fun getDownloadContentUseCase(): DeleteDownloadUseCase<OfflineContentMetaData> {
        return _downloadContentUseCase
    }

    /**
     * Returns the start use case, which is stored in _downloadStatusUseCase.
     */
    fun getDownloadStatusUseCase(): StartDownloadUseCase<OfflineContentMetaData> {
        return _downloadStatusUseCase
    }

    /**
     * Returns the observe use case, which is stored in _downloadRemoveUseCase.
     */
    fun getDownloadRemoveUseCase(): ObserveDownloadsUseCase<OfflineContentMetaData> {
        return _downloadRemoveUseCase
    }

    fun getDownloadPauseUseCase(): PauseDownloadUseCase<OfflineContentMetaData> {
        return _downloadPauseUseCase
    }

    /**
     * Returns the resume use case, which is stored in _downloadStartUseCase.
     */
    fun getDownloadStartUseCase(): ResumeDownloadUseCase<OfflineContentMetaData> {
        return _downloadStartUseCase
    }

    /**
     * Returns the cancel use case, which is stored in _downloadQueryUseCase.
     */
    fun getDownloadQueryUseCase(): CancelDownloadUseCase<OfflineContentMetaData> {
        return _downloadQueryUseCase
    }
}
