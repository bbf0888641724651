package com.veltavo.luna.billing.models

/**
 * The store purchase a restore hands to the backend.
 */
sealed class RestoreInfo {
    /** A Google Play purchase: its product id and purchase token. */
    data class Google(val sku: String, val token: String) : RestoreInfo()

    /** An Amazon Appstore purchase; restores of these are not supported. */
    object Amazon : RestoreInfo()
}
