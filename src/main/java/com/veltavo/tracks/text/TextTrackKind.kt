package com.veltavo.tracks.text

/** The text track chosen in the track selection, under the name the player facade uses. */
typealias TextTrackKind = TextTrack
