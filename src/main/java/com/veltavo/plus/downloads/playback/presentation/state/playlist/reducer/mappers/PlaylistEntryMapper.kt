package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

/**
 * The playlist module's name for the mapper of one downloaded episode and its show to a video card
 * (built from the metadata and thumbnail mappers).
 */
typealias PlaylistEntryMapper = VideoCardMapper
