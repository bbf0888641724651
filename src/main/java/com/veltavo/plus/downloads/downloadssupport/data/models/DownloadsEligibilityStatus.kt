package com.veltavo.plus.downloads.downloadssupport.data.models

/**
 * Whether this device can keep protected downloads.
 */
sealed class DownloadsEligibilityStatus {
    object Eligible : DownloadsEligibilityStatus()

    object NotEligible : DownloadsEligibilityStatus()
}
