/*
 * Obtains, releases and queries offline DRM licenses through license helpers built by a factory,
 * one per operation, each released in a finally block. fetchLicense downloads a license for a
 * format, maps the key set id and remaining durations into a DrmLicense and emits it once from a
 * cold flow. getLicenseDuration answers from an in-memory cache keyed by key set bytes, where a
 * result counts as fresh for one minute, and otherwise asks a helper and refills the cache.
 * Session errors from downloading or reading durations are logged, published to the error bus and
 * rethrown as DrmException.DrmSessionError, while release errors are only logged.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.drm

import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.download.infrastructure.errors.DrmException
import com.veltavo.player.downloadmanager.download.infrastructure.factories.drm.DrmHelperFactory
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.AndroidPairMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DrmLicenseMapper
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.player.downloadmanager.system.infrastructure.providers.Clock
import com.veltavo.utils.log.DiscoLogger
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.minutes

class OfflineLicenseManager internal constructor(
    private val helperFactory: DrmHelperFactory,
    private val drmMapper: DrmLicenseMapper,
    private val pairMapper: AndroidPairMapper,
    private val errorPublisher: ErrorPublisher,
    private val timeProvider: Clock
) : DrmLicenseSource {

    /**
     * Maps key set bytes to the time a lookup ran and its durations; entries are only added or
     * overwritten, never removed.
     */
    private val durationCache = mutableMapOf<KeySetId, CacheEntry>()

    /**
     * Nothing runs until the flow is collected, so each collection creates its own helper and
     * downloads again; only the first 10 characters of the token are logged.
     */
    override fun fetchLicense(licenseToken: String, licenseUrl: String, format: Format): Flow<DrmLicense> =
        flow {
            val licenseHelper = helperFactory.createLicenseHelper(licenseToken, licenseUrl)
            DiscoLogger.logWarn("OfflineLicenseHelper: $licenseHelper created for LICENSE REQ ${licenseToken.take(10)} and $licenseUrl")
            val license = try {
                val keySetId = licenseHelper.downloadLicense(format)
                val durationRemainingSec = licenseHelper.getLicenseDurationRemainingSec(keySetId)
                drmMapper.toDrmLicense(licenseUrl, keySetId, durationRemainingSec)
            } catch (e: DrmSessionException) {
                val error = DrmException.DrmSessionError(e)
                DiscoLogger.logErrorWithTagAndMessage("Widevine", error, "Error when getting License Key")
                errorPublisher.publish(ErrorEvent(error))
                throw error
            } finally {
                // The helper is released before emit runs, so it is freed even if the collector
                // throws.
                licenseHelper.release()
                DiscoLogger.logWarn("OfflineLicenseHelper for LICENSE REQ: $licenseHelper has been released")
            }
            emit(license)
        }


    /**
     * A DrmSessionException here is logged and swallowed rather than published or rethrown, unlike
     * the other operations.
     */
    override suspend fun releaseLicense(offlineLicenseKeySetId: ByteArray) {
        val helper = helperFactory.createDefaultLicenseHelper()
        try {
            helper.releaseLicense(offlineLicenseKeySetId)
        } catch (e: DrmSessionException) {
            DiscoLogger.logError(e)
        } finally {
            helper.release()
        }
    }

    override suspend fun getLicenseDuration(keySetId: ByteArray): Pair<Long, Long>? {
        // An empty id returns null without creating a helper or touching the cache.
        if (keySetId.isEmpty()) return null

        // Read once and used both for the freshness check and as the stored timestamp after a
        // miss.
        val now = timeProvider.getCurrentTimeMillis()
        return getCachedDurations(keySetId, now)
            ?.also { cached ->
                DiscoLogger.logWarn("Cached result: ${cached.first} - ${cached.second} found for keySetId: ${keySetId.contentToString()}")
            }
            ?: run {
                DiscoLogger.logWarn("Loading duration from license for keySetId: ${keySetId.contentToString()}")
                fetchDurationFromLicense(keySetId, now)
            }
    }

    private fun keySetIdFor(bytes: ByteArray) = KeySetId(bytes)

    private suspend fun fetchDurationFromLicense(keySetId: ByteArray, timestamp: Long): Pair<Long, Long> {
        val licenseHelper = helperFactory.createDefaultLicenseHelper()
        DiscoLogger.logWarn("OfflineLicenseHelper: $licenseHelper has been created for DURATION CHECK")
        try {
            // The remaining durations are converted to a Kotlin Pair and cached before being
            // returned, so a later call within the TTL skips the helper.
            return licenseHelper.getLicenseDurationRemainingSec(keySetId)
                .let(pairMapper::toKotlinPair)
                .also { durations ->
                    DiscoLogger.logWarn("Caching result for keySetId: ${keySetId.contentToString()}")
                    val key = keySetIdFor(keySetId)
                    durationCache[key] = CacheEntry(timestamp, durations)
                }
        } catch (e: DrmSessionException) {
            val error = DrmException.DrmSessionError(e)
            DiscoLogger.logErrorWithTagAndMessage("Widevine", error, "Error when getting remaining Playback duration")
            errorPublisher.publish(ErrorEvent(error))
            throw error
        } finally {
            licenseHelper.release()
            DiscoLogger.logWarn("OfflineLicenseHelper for DURATION CHECK: $licenseHelper has been released")
        }
    }

    /**
     * An entry is fresh while timestamp + 60000 > now: one stored at 1000 is served at 60999, but
     * at 61000 the caller falls back to a new lookup.
     */
    private fun getCachedDurations(keySetId: ByteArray, now: Long): Pair<Long, Long>? = durationCache[keySetIdFor(keySetId)]
        ?.takeIf { entry -> entry.timestamp + cacheTtlMillis > now }?.durations

    private data class CacheEntry(val timestamp: Long, val durations: Pair<Long, Long>)

    /**
     * Arrays compare by identity, so equality and hashing use content, letting two separate arrays
     * with the same bytes reach the same cache entry.
     */
    private data class KeySetId(val keyBytes: ByteArray) {
        override fun equals(other: Any?): Boolean =
            this === other || (other is KeySetId && keyBytes.contentEquals(other.keyBytes))

        override fun hashCode(): Int = keyBytes.contentHashCode()

        override fun toString(): String = keyBytes.contentToString()
    }

    companion object {
        private val cacheTtlMillis = 1.minutes.inWholeMilliseconds
    }
}
