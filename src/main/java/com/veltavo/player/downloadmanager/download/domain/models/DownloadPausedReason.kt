package com.veltavo.player.downloadmanager.download.domain.models

/** Why a download waits; [pausedReason] is the text stored with a paused asset. */
enum class DownloadPausedReason(val pausedReason: String) {
    DO_NOT_PAUSE("do_not_pause"),
    USER_PAUSE("user_pause"),
    WAITING_FOR_NETWORK("waiting_for_network"),
    WAITING_FOR_WIFI("waiting_for_wifi"),
    INSUFFICIENT_SPACE("insufficient_space"),
    UNKNOWN("unknown")
}
