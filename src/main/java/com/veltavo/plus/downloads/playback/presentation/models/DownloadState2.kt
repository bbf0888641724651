package com.veltavo.plus.downloads.playback.presentation.models

/** The playback view model names the screen state by this name. */
typealias DownloadState2 = DownloadState
