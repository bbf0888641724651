/*
 * Wraps a CastAudioController as an AudioClient without adding members.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.audio.CastAudioController

internal class AudioClientImpl(private val castAudioHandler: CastAudioController) : AudioClient
