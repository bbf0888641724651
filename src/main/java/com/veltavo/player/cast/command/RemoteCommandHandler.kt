/*
 * Each call reads the remote media client of the current session through the client getter, so
 * commands follow a session that starts or ends without any registration. Loading is handed to
 * CastMediaLoader, which adds the metadata and the receiver's custom data.
 */
package com.veltavo.player.cast.command

import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.SessionManager
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaRequest

/** The commands and queries of [CastCommandHandler] on the connected device's player; without a session they do nothing and answer false. */
internal class RemoteCommandHandler(
    private val sessionManager: SessionManager,
    private val mediaLoader: CastMediaLoader,
) : CastCommandHandler {
    private val client get() = sessionManager.currentCastSession?.remoteMediaClient

    override fun pause() { client?.pause() }
    override fun resume() { client?.play() }
    override fun stop() { client?.stop() }
    override fun loadMedia(data: CastContentData) = mediaLoader.load(CastMediaRequest(data))
    /**
     * The position is passed on unchanged, in milliseconds.
     */
    override fun seekTo(seekToTime: Long) { client?.seek(MediaSeekOptions.Builder().setPosition(seekToTime).build()) }
    override fun isBuffering(): Boolean = client?.isBuffering == true
    /**
     * True only when the receiver's current status lists the seek command; no status gives false.
     */
    override fun isSeekable(): Boolean = client?.mediaStatus?.isMediaCommandSupported(MediaStatus.COMMAND_SEEK) == true
    override fun isPlayingAd(): Boolean = client?.isPlayingAd == true
}
