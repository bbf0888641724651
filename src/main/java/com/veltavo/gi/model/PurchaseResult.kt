package com.veltavo.gi.model

/**
 * The asset a purchase flow is opened for; AssetBundleMapper hands its id to "InAppPurchaseFlow".
 */
sealed class PurchaseResult {
    data class Video(val assetId: String) : PurchaseResult()
    data class Channel(val assetId: String) : PurchaseResult()
}
