/*
 * Display values for a price plan. No field has a default, so each must be supplied.
 */
package com.veltavo.plus.presentation.models

data class PricePlanState(
    val price: String,
    val isPromotionalCopyEnabled: Boolean,
    val shouldDisplay: Boolean,
)
