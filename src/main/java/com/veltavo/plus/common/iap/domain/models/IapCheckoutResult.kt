package com.veltavo.plus.common.iap.domain.models

/**
 * What a checkout found out about the user's subscription: the partner it was bought through.
 */
data class IapCheckoutResult(val partnerName: String)
