package com.veltavo.plus.features.sessiontimer.overlays.ui

import android.view.View

/** Sizes the session timer overlay to cover the video it is shown over. */
object OverlaySizing {
    fun matchVideoContainerSize(overlay: View, videoContainer: View) {
        val params = overlay.layoutParams ?: return
        params.width = videoContainer.width
        params.height = videoContainer.height
        overlay.layoutParams = params
    }
}
