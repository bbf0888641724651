package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.Duration

/** An ad break (pod) at one place of the content. */
data class AdBreak(val id: String, val type: Type, val duration: Duration, val ads: List<Ad> = emptyList()) {
    enum class Type(val value: String) {
        PREROLL("preroll"),
        MIDROLL("midroll"),
        POSTROLL("postroll"),
    }
}
