/*
 * Sizes the overlay to the video container's last measured width and height; nothing changes while
 * the overlay has no layout params.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui

import android.view.ViewGroup
import com.veltavo.luna.presentation.VideoContainerView

internal fun AreYouStillWatchingOverlay.matchVideoContainerSize(lunaVideoContainer: VideoContainerView) {
    val videoWidth = lunaVideoContainer.measuredWidth
    val videoHeight = lunaVideoContainer.measuredHeight

    this.layoutParams?.width = videoWidth
    this.layoutParams?.height = videoHeight
}
