package com.veltavo.tracks.selection

/** The track selection view's handler, under the name the player facade uses. */
typealias TrackSelectionViewHandler = TrackSelectionPresenter
