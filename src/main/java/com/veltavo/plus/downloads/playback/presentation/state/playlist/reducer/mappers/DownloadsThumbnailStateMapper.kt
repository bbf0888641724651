package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

/**
 * The playlist module's name for the mapper of a downloaded video's metadata to its card thumbnail
 * (built from the image, badge and progress mappers).
 */
typealias DownloadsThumbnailStateMapper = VideoCardThumbnailMapper
