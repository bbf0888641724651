package com.veltavo.videoplayer.common.overlay

/** The player as the overlays (skip section, play next, extra overlays) see it. */
interface OverlayControls
