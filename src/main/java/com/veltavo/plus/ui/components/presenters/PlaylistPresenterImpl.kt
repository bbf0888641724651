/*
 * Drives a player's playlist from a PlaylistModel and reports its position and the end of the
 * playlist to the UI. loadModel appends only the items the player does not have yet and publishes
 * the current position. start subscribes to session starts, up-next clicks and video completion,
 * and stop clears those subscriptions.
 */
package com.veltavo.plus.ui.components.presenters

import androidx.lifecycle.MutableLiveData
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.PlaylistController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.TimeUnit

class PlaylistPresenterImpl<V>(playList: V) : KoinComponent, PlaylistPresenter
        where V : PlayerObservables, V : PlaylistController {

    companion object {
        private const val THROTTLE_IN_SECONDS = 5L
    }

    private val player: V = playList
    // Looked up from Koin only when the first completion event is handled.
    private val castInteractor: CastInteractor by lazy { get() }
    override val position = MutableLiveData<Int>()
    override val change = MutableLiveData<Unit>()
    private val disposables = CompositeDisposable()

    override fun loadModel(model: PlaylistModel) {
        // Treats the model as the player's list plus new items at the end: with 3 items in the
        // player and 5 in the model, subList(3, 5) adds the last two. If the model is not longer,
        // nothing is added.
        if (player.playlistSize < model.mediaItems.size) {
            addItems(
                model.mediaItems.subList(player.playlistSize, model.mediaItems.size),
                model.initialSelection
            )
        }
        position.value = player.playlistPosition
    }

    fun addItems(
        list: List<MediaItem2>,
        initialSelection: String
    ) {
        val wasEmpty = player.playlistSize == 0
        player.addAllItems(list, -1)
        // On a fresh playlist, start with the initially selected item
        if (wasEmpty) {
            // initialSelection must match an id in the added list; first throws
            // NoSuchElementException otherwise.
            val initialItem = list.first { it.id == initialSelection }
            player.playItem(initialItem, PlaybackTrigger.USER)
        }
    }

    override fun start() {
        player.sessionStartObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(THROTTLE_IN_SECONDS, TimeUnit.SECONDS)
            .subscribe {
                position.value = player.playlistPosition
            }
            .addTo(disposables)

        player.upNextClickedObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                player.playNext(PlaybackTrigger.USER, NextTrigger.END_CARD)
            }
            .addTo(disposables)

        player.videoCompletedObservable
            .subscribe {
                // change fires only when the playlist will not continue on its own and no cast
                // session is connected.
                if (!it.willPlayNextItem && !castInteractor.isConnected()) {
                    change.value = Unit
                }
            }
            .addTo(disposables)
    }

    // Stop clears the subscriptions, so start on this instance can subscribe again.
    override fun stop() {
        disposables.clear()
    }
}
