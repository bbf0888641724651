/*
 * Adapts the player's ProgressSaver interface to the download use case by turning each save call
 * into one use-case execution with the media ID and position.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting

import com.veltavo.plus.downloads.downloader.domain.models.DownloadRequestParams
import com.veltavo.plus.downloads.downloader.domain.usecases.RemoveDownloadUseCase
import com.veltavo.progress.ProgressSaver
import com.veltavo.videoplayer.common.core.MediaSource
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

public class ProgressReportingUseCaseAdapter(
    private val reportProgressUseCase: RemoveDownloadUseCase
) : ProgressSaver {

    override fun saveProgress(
        videoStreamType: MediaSource,
        requiresNetwork: Boolean,
        mediaId: String,
        positionInMs: Long
    ): Completable {
        // Runs the suspending use case as a Completable
        return rxCompletable {
            // rxCompletable is cold: execute runs only when the Completable is subscribed. It
            // completes when execute returns and signals an error if it throws. For example,
            // mediaId "m1" at 90000 ms gives DownloadRequestParams("m1", 90000).
            reportProgressUseCase.execute(DownloadRequestParams(mediaId, positionInMs))
        }
    }
}
