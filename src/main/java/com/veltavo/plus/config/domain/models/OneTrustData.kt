package com.veltavo.plus.config.domain.models

/**
 * The OneTrust consent payload of the app config: the do-not-sell-or-share page and whether the
 * consent preferences are managed by the user himself.
 */
data class OneTrustData(
    val doNotSellOrShareUrl: String? = null,
    val isProSelfManaged: Boolean = false,
)
