package com.veltavo.player.downloadmanager.data.transformers

import com.veltavo.player.downloadmanager.domain.models.errors.DownloadError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block]; an exception it throws, other than cancellation, is mapped with [onFailure] and
 * returned as a failure wrapped in [DownloadError.CallError].
 */
suspend inline fun <T> runCatchingSuspend(
    block: suspend () -> T,
    onFailure: suspend (Exception) -> Exception
): Result<T> =
    try {
        // Only Exception is caught, so Errors such as OutOfMemoryError still propagate to the
        // caller.
        Result.success(block())
    } catch (ce: CancellationException) {
        throw ce
    } catch (ce: Exception) {
        // The mapped exception is always wrapped, so callers see CallError, never the raw failure.
        Result.failure(
            DownloadError.CallError(onFailure(ce))
        )
    }
