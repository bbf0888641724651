/*
 * Database form of a DRM license. Equality and hashing are written by hand because keySetId is a
 * ByteArray, which the generated data class methods would compare by reference.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.models

internal data class DrmLicenseEntity(
    val licenseUrl: String,
    val keySetId: ByteArray,
    val licenseExpiryDateInUTC: Long,
    val licenseContentDurationSec: Long,
    val licencePlaybackDurationSec: Long,
    val remainingPlaybackDurationSec: Long,
    val licenceExpiryDateFinal: Boolean
) {
    // Compares the key set id by content; licenceExpiryDateFinal is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrmLicenseEntity

        if (licenseUrl != other.licenseUrl) return false
        // contentEquals compares the key set ids byte by byte, so two separately loaded copies of
        // the same key count as equal.
        if (!keySetId.contentEquals(other.keySetId)) return false
        if (licenseExpiryDateInUTC != other.licenseExpiryDateInUTC) return false
        if (licenseContentDurationSec != other.licenseContentDurationSec) return false
        if (licencePlaybackDurationSec != other.licencePlaybackDurationSec) return false
        return remainingPlaybackDurationSec == other.remainingPlaybackDurationSec
    }

    override fun hashCode(): Int {
        // licenceExpiryDateFinal is left out of the hash as well as equals. Entities that differ
        // only in that flag hash alike, which keeps hashCode consistent with equals.
        var result = licenseUrl.hashCode()
        // contentHashCode hashes the array's bytes, matching the contentEquals check in equals.
        result = 31 * result + keySetId.contentHashCode()
        result = 31 * result + licenseExpiryDateInUTC.hashCode()
        result = 31 * result + licenseContentDurationSec.hashCode()
        result = 31 * result + licencePlaybackDurationSec.hashCode()
        result = 31 * result + remainingPlaybackDurationSec.hashCode()
        return result
    }
}
