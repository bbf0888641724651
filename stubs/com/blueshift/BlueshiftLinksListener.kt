package com.blueshift

import android.net.Uri

/** Stand-in for the Blueshift SDK's link callbacks (not served): start, the resolved link, or the failure. */
interface BlueshiftLinksListener {
    fun onLinkProcessingStart()

    fun onLinkProcessingComplete(uri: Uri?)

    fun onLinkProcessingError(e: Exception?, uri: Uri?)
}
