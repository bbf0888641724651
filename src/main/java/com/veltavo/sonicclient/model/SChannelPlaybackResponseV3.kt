package com.veltavo.sonicclient.model

/**
 * A channel's playback answer together with the channel itself.
 */
class SChannelPlaybackResponseV3(val playback: SChannelPlaybackV3?, val channel: SChannel?)
