/*
 * Maps a purchase action name string to its PurchasePayload action type, returning null for any
 * name it does not list.
 */
package com.veltavo.plus.analytics.mappers

import com.veltavo.android.events.payloads.PurchasePayload

/**
 * Matching is exact and case-sensitive, so "purchaseCancel" gives PURCHASE_CANCEL while
 * "PurchaseCancel" falls to else and gives null; names need not echo their constant, as
 * "cancelExistingSub" maps to PURCHASE_CANCEL_EXISTING.
 */
fun String.toPurchaseActionType(): PurchasePayload.ActionType? =
    when (this) {
        "purchaseFailure" -> PurchasePayload.ActionType.PURCHASE_FAILURE
        "subscriptionTransition" -> PurchasePayload.ActionType.SUBSCRIPTION_TRANSITION
        "cancelExistingSub" -> PurchasePayload.ActionType.PURCHASE_CANCEL_EXISTING
        "productImpression" -> PurchasePayload.ActionType.PRODUCT_IMPRESSION
        "purchaseReceipt" -> PurchasePayload.ActionType.PURCHASE_RECEIPT
        "purchaseRestore" -> PurchasePayload.ActionType.PURCHASE_RESTORE
        "productSelect" -> PurchasePayload.ActionType.PRODUCT_SELECT
        "purchaseCancel" -> PurchasePayload.ActionType.PURCHASE_CANCEL
        "purchaseInitiate" -> PurchasePayload.ActionType.PURCHASE_INITIATE
        "purchaseAbandon" -> PurchasePayload.ActionType.PURCHASE_ABANDON
        else -> null
    }
