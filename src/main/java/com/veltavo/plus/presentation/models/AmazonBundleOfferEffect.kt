/*
 * Closed set of states for the Amazon bundle offer: loading, shown with an amount string, or
 * hidden.
 */
package com.veltavo.plus.presentation.models

sealed class AmazonBundleOfferEffect {
    object AmazonBundleOfferLoading : AmazonBundleOfferEffect()
    data class ShowAmazonDPBundleOfferSpecificUI(val amount: String) : AmazonBundleOfferEffect()
    object HideAmazonBundleOffer : AmazonBundleOfferEffect()
}
