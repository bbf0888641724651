/*
 * Builds one CastClient2 through Kotlin delegation, forwarding audio, cast and command calls to
 * the three handlers passed in.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.interactor.CastInteractor

internal class CastClientImpl(
    private val interactor: CastInteractor,
    audioHandler: AudioClient,
    captionHandler: CastClient,
    commandHandler: CommandClient
) : CastClient2,
    AudioClient by audioHandler,
    CastClient by captionHandler,
    CommandClient by commandHandler
