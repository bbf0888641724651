package com.blueshift

import android.app.Activity
import android.os.Bundle

/**
 * Stand-in for the Blueshift SDK's link trampoline (not served): hands the link it was opened with
 * to the subclass's listener and closes. No tracking server exists here, so the link is not
 * unwrapped; a launch without a link reports an error.
 */
open class BlueshiftLinksActivity : Activity() {
    open fun getBlueshiftLinksListener(): BlueshiftLinksListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = getBlueshiftLinksListener()
        val uri = intent?.data
        listener?.onLinkProcessingStart()
        if (uri != null) {
            listener?.onLinkProcessingComplete(uri)
        } else {
            listener?.onLinkProcessingError(IllegalArgumentException("no link"), null)
        }
        finish()
    }
}
