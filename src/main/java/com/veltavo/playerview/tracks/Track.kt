package com.veltavo.playerview.tracks

/** One row of the tracks list: the track's id and the label shown for it. */
data class Track(val id: String, val label: String)
