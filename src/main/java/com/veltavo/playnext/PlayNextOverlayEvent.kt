package com.veltavo.playnext

import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/** What the play next overlay reports: the next item was clicked, or the overlay went away. */
sealed class PlayNextOverlayEvent {
    data class Shown(val nextMediaItem: MediaItem2) : PlayNextOverlayEvent()
    data class PlayNextClicked(val currentMediaItem: MediaItem2) : PlayNextOverlayEvent()
    data class Dismissed(val dismissType: DismissType) : PlayNextOverlayEvent()

    enum class DismissType { CLOSE_CLICK, PLAY_NEXT_CLICK, COUNTDOWN_END, END_OF_PLAYLIST, OTHER }
}
