package com.veltavo.sonicclient.model

/**
 * Payment part of a registered purchase: the store purchase.
 */
class SPaymentInfo(val inAppPurchase: SInAppPurchase?)
