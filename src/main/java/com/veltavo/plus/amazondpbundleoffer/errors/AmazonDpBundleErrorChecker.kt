package com.veltavo.plus.amazondpbundleoffer.errors

import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase

/**
 * Tells whether a purchase failed because the user holds an Amazon bundle offer to redeem instead:
 * the purchase screen then takes him on to confirm his registration for the offer.
 */
class AmazonDpBundleErrorChecker(private val isOfferRedeemable: IsAmazonDpBundleOfferRedeemableUseCase) {
    suspend fun check(error: Throwable): Boolean = isOfferRedeemable()
}
