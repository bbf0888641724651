package com.veltavo.android.events.payloads.enums

/** The kind of stream a playback event is about. */
enum class StreamType { VOD, LIVE, CHANNEL }

/** How a playback was started. */
enum class PlaybackType { AUTO, USER_INITIATED, CONTINUOUS, END_CARD }
