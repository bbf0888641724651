package com.veltavo.sonicclient.model

/**
 * A video's playback answer together with the video itself.
 */
class SVideoPlaybackResponseV3(val playback: SVideoPlaybackV3?, val video: SVideo?)
