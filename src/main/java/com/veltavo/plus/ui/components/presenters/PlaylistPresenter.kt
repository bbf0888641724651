/*
 * Defines what a playlist presenter offers: a position stream, a change signal, and load, start
 * and stop calls. noOp is a shared default whose LiveData never emit and whose methods do nothing,
 * so callers can observe and call it before a player is attached.
 */
package com.veltavo.plus.ui.components.presenters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.plus.ui.components.models.PlaylistModel

interface PlaylistPresenter {
    val position: LiveData<Int>
    val change: LiveData<Unit>

    fun loadModel(model: PlaylistModel)
    fun start()
    fun stop()

    companion object {
        // A single object, so every holder starting from noOp observes the same two LiveData.
        val noOp: PlaylistPresenter = object : PlaylistPresenter {
            private val noOpPosition = MutableLiveData<Int>()
            private val noOpChange = MutableLiveData<Unit>()

            override val position: MutableLiveData<Int>
                get() = noOpPosition
            override val change: MutableLiveData<Unit>
                get() = noOpChange

            override fun loadModel(model: PlaylistModel) {
                //no-op
            }

            override fun start() {
                // no-op
            }

            override fun stop() {
                // no-op
            }
        }
    }
}
