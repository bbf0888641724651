package com.veltavo.luna.features.restore

import com.veltavo.luna.core.models.domain.RestoreLoginInfo

/** What a restore event reports: the product restored (if known) and why it failed (if it did). */
data class RestorePayload(val sku: String?, val errorMessage: String?) {
    companion object {
        fun from(info: RestoreLoginInfo?, error: Throwable? = null): RestorePayload =
            RestorePayload(info?.sku, error?.let { it.message ?: it.javaClass.simpleName })
    }
}
