package com.veltavo.plus.legacy.contentrating.util

/** The kind of content a rating is formatted for: a movie, a standalone video, or any other. */
enum class ReceiverType {
    Movie,
    Standalone,
    Default,
}
