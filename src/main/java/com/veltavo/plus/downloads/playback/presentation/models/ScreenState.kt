package com.veltavo.plus.downloads.playback.presentation.models

/** The playback screen's state reducer names the screen state by this name. */
typealias ScreenState = DownloadState
