package com.veltavo.plus.domain.model

/** An external link to open in the web view: its url, the title shown and the screen name tracked. */
data class ExternalLinkPayload(
    val url: String,
    val title: String,
    val screenName: String?,
)
