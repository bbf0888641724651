package com.veltavo.mux.model

/** What the playback resolver gave for the stream being watched. */
data class MuxStreamInfo(val videoData: String?)
