package com.veltavo.plus.amazondpbundleoffer.domain.usecases

/**
 * The bundle offer as this (Google Play) build knows it: the offer is bought through an Amazon
 * account, which the build has none of, so there is never an offer to redeem here.
 */
interface AmazonDpBundleOffer : IsAmazonDpBundleOfferRedeemableUseCase {
    override suspend fun invoke(): Boolean = false
}
