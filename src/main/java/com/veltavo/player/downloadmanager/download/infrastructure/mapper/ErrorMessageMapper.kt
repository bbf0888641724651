/*
 * Turns errors from the resolve, preparation, DRM and download stages into a message string.
 * toErrorMessage dispatches on the throwable's type. Wrapper error states are unwrapped to the
 * exception or throwable they carry, which a download or DRM helper then matches again. Each path
 * falls back to fixed text when the wrapped error has no message.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.data.errors.DownloadException.NoSpaceException
import com.veltavo.player.downloadmanager.download.data.errors.DownloadException.UnknownException
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState.NoInternalStorageSpaceLeft
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState.UnknownDownloadErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState.DrmDownloadErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState.DrmLoadingErrorState
import com.veltavo.player.downloadmanager.download.domain.models.errors.LicenseErrorState.UnknownDrmErrorState
import com.veltavo.player.downloadmanager.download.infrastructure.errors.DrmException.DrmSessionError
import com.veltavo.player.downloadmanager.download.infrastructure.errors.ManifestException.FormatLoadError
import com.veltavo.player.downloadmanager.download.infrastructure.errors.ManifestException.ManifestLoadError
import com.veltavo.player.downloadmanager.download.infrastructure.errors.ManifestException.UnknownFormatError
import com.veltavo.player.downloadmanager.download.infrastructure.errors.PreparationException
import com.veltavo.player.downloadmanager.download.infrastructure.errors.ResolveException

internal class ErrorMessageMapper {

    /**
     * Reads the message of the inner error held by the download exception. Any other type, or an
     * inner error with a null message, gives the generic download text.
     */
    private fun downloadErrorMessage(throwable: Throwable) =
        when (throwable) {
            is NoSpaceException -> throwable.error.message ?: "Unknown Download Failure"
            is UnknownException -> throwable.error.message ?: "Unknown Download Failure"
            else -> "Unknown Download Failure"
        }

    /**
     * UnknownFormatError supplies its own formatError text directly, with no fallback. The other
     * manifest and DRM errors use their inner error's message or the generic license text.
     */
    private fun drmErrorMessage(throwable: Throwable) =
        when (throwable) {
            is ManifestLoadError -> throwable.error.message ?: "Drm License Error"
            is FormatLoadError -> throwable.error.message ?: "Drm License Error"
            is UnknownFormatError -> throwable.formatError
            is DrmSessionError -> throwable.error.message ?: "Drm License Error"
            else -> "Drm License Error"
        }

    private fun downloadPrepareMessage(throwable: PreparationException.PreparationError) =
        throwable.error.message ?: "Download Prepare  Failed"

    private fun prepareAttemptMessage(throwable: PreparationException.PrepareAttemptFailed) =
        throwable.error.message ?: "Download Prepare  Failed"

    private fun playbackInfoMessage(throwable: ResolveException.ResolveFailedError) =
        throwable.error.message ?: "Playback Info Resolve Failed"

    /**
     * Resolve and preparation errors read their inner error's message directly, while the license
     * and download states are unwrapped first. Anything unmatched uses its own message, so
     * IllegalStateException("timeout") yields timeout; when that message is null, the generic
     * download text is used.
     */
    internal fun toErrorMessage(throwable: Throwable): String =
        when (throwable) {
            is ResolveException.ResolveFailedError -> {
                playbackInfoMessage(throwable)
            }
            is PreparationException.PreparationError -> {
                downloadPrepareMessage(throwable)
            }
            is PreparationException.PrepareAttemptFailed -> {
                prepareAttemptMessage(throwable)
            }
            is DrmLoadingErrorState -> {
                drmErrorMessage(throwable.throwable)
            }
            is DrmDownloadErrorState -> {
                drmErrorMessage(throwable.throwable)
            }
            is UnknownDrmErrorState -> {
                drmErrorMessage(throwable.throwable)
            }
            is NoInternalStorageSpaceLeft -> {
                downloadErrorMessage(throwable.exception)
            }
            is UnknownDownloadErrorState -> {
                downloadErrorMessage(throwable.exception)
            }
            else -> {
                throwable.message ?: "Unknown Download Failure"
            }
        }

}
