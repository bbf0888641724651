package com.veltavo.plus.ui.components.utils

import com.veltavo.plus.presentation.video.models.ListVideoModel

/** A live event is blacked out where it is on now but may not be played. */
fun isBlackedOut(model: ListVideoModel): Boolean = model.isLive && !model.playbackAllowed
