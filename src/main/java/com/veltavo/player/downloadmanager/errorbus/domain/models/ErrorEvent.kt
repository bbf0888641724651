package com.veltavo.player.downloadmanager.errorbus.domain.models

/** One failure published on the download manager's error bus. */
data class ErrorEvent(val throwable: Throwable)
