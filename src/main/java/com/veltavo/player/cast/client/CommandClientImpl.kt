/*
 * Wraps a CastCommandHandler as a CommandClient without adding members.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.command.CastCommandHandler

internal class CommandClientImpl(private val castCommandHandler: CastCommandHandler) : CommandClient
