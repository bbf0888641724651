package com.veltavo.videoplayer.common.mediasession

/** An action the system media session asked the player for. */
data class MediaSessionEvent(val action: MediaSessionAction)
