/*
 * Resolves the media Format of a DASH stream. It fetches the manifest from a URL, reads one format
 * with its DRM init data, and emits it through a flow. Each point of failure becomes its own
 * ManifestException subtype. That exception is logged under one tag and sent to the error
 * publisher before it is thrown. Listeners on the error bus therefore see the failure even if the
 * collector catches it. Within one collection, the manifest and the format are both read through
 * the same data source.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.dash

import android.net.Uri
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.player.downloadmanager.download.infrastructure.errors.ManifestException
import com.veltavo.utils.log.DiscoLogger
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.upstream.DataSource
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DashFormatLoader(
    private val dataSourceFactory: DataSource.Factory,
    private val errorPublisher: ErrorPublisher
) : DashFormatSource {

    /**
     * Cold flow that emits at most one format; each failure is logged and published before it is
     * thrown to the collector. Each collection reads through a data source of its own, so
     * downloads prepared at the same time don't share one.
     */
    override fun getFormats(manifestUrl: String): Flow<Format> = flow {
        val dataSource = dataSourceFactory.createDataSource()
        val manifest = loadManifestFromUrl(dataSource, manifestUrl)
        val format = extractFormatFromManifest(dataSource, manifest)

        // A null format becomes UnknownFormatError, so a collector never sees this flow complete
        // without a value.
        if (format != null) {
            emit(format)
        } else {
            val exception = ManifestException.UnknownFormatError()
            reportUnknownFormatError(exception)
            throw exception
        }
    }

    private suspend fun loadManifestFromUrl(dataSource: DataSource, manifestUrl: String): DashManifest {
        // Only IOException is wrapped and reported here. Any other exception leaves the flow as it
        // is, without being logged or published.
        return try {
            DashUtil.loadManifest(
                dataSource,
                Uri.parse(manifestUrl),
            )
        } catch (exception: IOException) {
            val manifestLoadError = ManifestException.ManifestLoadError(exception)
            reportManifestLoadError(manifestLoadError)
            throw manifestLoadError
        }
    }

    private suspend fun extractFormatFromManifest(dataSource: DataSource, manifest: DashManifest): Format? {
        return try {
            // Only period 0 is read, so a manifest with several periods yields the format of its
            // first period.
            DashUtil.loadFormatWithDrmInitData(
                dataSource,
                manifest.getPeriod(0)
            )
        } catch (exception: IOException) {
            val formatLoadError = ManifestException.FormatLoadError(exception)
            reportFormatLoadError(formatLoadError)
            throw formatLoadError
        }
    }

    /**
     * The three report helpers differ only in their log message. The failure kinds can be told
     * apart in logs, while the error bus receives the exception itself.
     */
    private suspend fun reportManifestLoadError(exception: Throwable) {
        DiscoLogger.error(TAG, exception, "Error when loading manifest")
        errorPublisher.publish(ErrorEvent(exception))
    }

    private suspend fun reportFormatLoadError(exception: Throwable) {
        DiscoLogger.error(TAG, exception, "Error when loading format from DashManifest")
        errorPublisher.publish(ErrorEvent(exception))
    }

    private suspend fun reportUnknownFormatError(exception: Throwable) {
        DiscoLogger.error(TAG, exception, "Error when parsing media format (unknown format)")
        errorPublisher.publish(ErrorEvent(exception))
    }

    companion object {
        private const val TAG = "Dash Format"
    }
}
