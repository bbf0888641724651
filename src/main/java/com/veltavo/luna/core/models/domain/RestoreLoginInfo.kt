package com.veltavo.luna.core.models.domain

/** The store purchase a restore signs in with: its product and purchase token. */
data class RestoreLoginInfo(val sku: String, val purchaseToken: String)
