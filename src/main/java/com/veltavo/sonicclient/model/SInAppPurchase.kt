package com.veltavo.sonicclient.model

/**
 * A purchase made in an app store (vendor Google or Amazon): product, receipt and store data.
 */
class SInAppPurchase(
    val vendor: String?,
    val productId: String?,
    val payload: String?,
    val providerSpecificData: SProviderSpecificData?
)
