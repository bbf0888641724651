package com.veltavo.player.cast.data

/** A cast device route, as the cast controller lists it. */
typealias CastDevice = CastTrack
