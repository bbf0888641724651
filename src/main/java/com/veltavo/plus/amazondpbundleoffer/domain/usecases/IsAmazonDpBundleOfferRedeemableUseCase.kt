package com.veltavo.plus.amazondpbundleoffer.domain.usecases

/**
 * Whether the user holds an Amazon bundle offer that he can redeem for a subscription.
 */
interface IsAmazonDpBundleOfferRedeemableUseCase {
    suspend operator fun invoke(): Boolean
}
