/*
 * Final class that implements AmazonDpBundleOffer and declares no members of its own.
 */
package com.veltavo.plus.amazondpbundleoffer.domain.usecases;

public final class AmazonDpBundleOfferUseCase implements AmazonDpBundleOffer {
}
