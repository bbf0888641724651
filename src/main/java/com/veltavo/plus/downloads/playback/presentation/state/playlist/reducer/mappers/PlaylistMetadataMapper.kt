package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

/**
 * The playlist module's name for the mapper of one show's or movie's downloads to video cards
 * (built from the card mapper, [PlaylistEntryMapper]).
 */
typealias PlaylistMetadataMapper = PlaylistItemMapper
