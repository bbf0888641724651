package com.veltavo.player.cast.client

/** The playback-command side of the cast client; [CommandClientImpl] wraps the command handler behind it. */
interface CommandClient
