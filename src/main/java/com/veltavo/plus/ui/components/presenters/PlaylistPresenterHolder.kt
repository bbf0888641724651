/*
 * Keeps the current playlist presenter for a player that is set later, and forwards lifecycle and
 * model calls to it; until a player is set, calls go to PlaylistPresenter.noOp.
 */
package com.veltavo.plus.ui.components.presenters

import androidx.lifecycle.LiveData
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.PlaylistController

class PlaylistPresenterHolder<V> where V : PlayerObservables, V : PlaylistController {
    private var playlistPresenter: PlaylistPresenter = PlaylistPresenter.noOp

    var player: V? = null
        set(value) {
            field = value
            // Setting null keeps the previous presenter. Setting a new player stops the old
            // presenter and replaces it.
            value?.let { player ->
                playlistPresenter.stop()
                // The new presenter is not started; start must be called again for it to
                // subscribe.
                playlistPresenter = PlaylistPresenterImpl(player)
            }
        }

    /**
     * Read anew on each access, so observers taken before a player change stay on the old
     * presenter's LiveData.
     */
    val positionData: LiveData<Int>
        get() = playlistPresenter.position

    val changeData: LiveData<Unit>
        get() = playlistPresenter.change

    fun start() {
        playlistPresenter.start()
    }

    fun stop() {
        playlistPresenter.stop()
    }

    fun loadModel(model: PlaylistModel) {
        playlistPresenter.loadModel(model)
    }
}
