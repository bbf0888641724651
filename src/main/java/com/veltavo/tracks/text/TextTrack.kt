package com.veltavo.tracks.text

/** A subtitle or caption track that can be chosen in the track selection. */
data class TextTrack(val id: String, val language: String?)
