package com.veltavo.player.downloadmanager.download.domain.models

/**
 * Offline DRM licence of a download: where it came from, its key set and when it runs out
 * (absolute UTC millis). [NONE] stands for a download without a licence.
 */
data class DrmLicense(
    val licenseUrl: String,
    val keySetId: ByteArray,
    val licenseExpiryDateInUTC: Long,
    val licenseContentDurationSec: Long,
    val licencePlaybackDurationSec: Long,
    val licenceExpiryDateFinal: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrmLicense) return false
        return licenseUrl == other.licenseUrl &&
            keySetId.contentEquals(other.keySetId) &&
            licenseExpiryDateInUTC == other.licenseExpiryDateInUTC &&
            licenseContentDurationSec == other.licenseContentDurationSec &&
            licencePlaybackDurationSec == other.licencePlaybackDurationSec &&
            licenceExpiryDateFinal == other.licenceExpiryDateFinal
    }

    override fun hashCode(): Int {
        var result = licenseUrl.hashCode()
        result = 31 * result + keySetId.contentHashCode()
        result = 31 * result + licenseExpiryDateInUTC.hashCode()
        result = 31 * result + licenseContentDurationSec.hashCode()
        result = 31 * result + licencePlaybackDurationSec.hashCode()
        return 31 * result + licenceExpiryDateFinal.hashCode()
    }

    companion object {
        val NONE = DrmLicense("", ByteArray(0), 0L, 0L, 0L)
    }
}
