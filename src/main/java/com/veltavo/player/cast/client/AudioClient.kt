package com.veltavo.player.cast.client

/** The audio side of the cast client; [AudioClientImpl] wraps the audio controller behind it. */
interface AudioClient
