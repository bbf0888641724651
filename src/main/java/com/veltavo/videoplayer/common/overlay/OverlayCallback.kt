/*
 * Overlay contract: attach a player client, then receive untyped events.
 */
package com.veltavo.videoplayer.common.overlay

import com.veltavo.videoplayer.common.core.DrmInfo
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.PlaylistController

interface OverlayCallback {
    /**
     * The client must implement all three interfaces at once.
     */
    fun <V> attach(client : V) where V: PlayerObservables, V: PlaylistController, V: DrmInfo

    fun onEvent(event: Any?) {}
}
