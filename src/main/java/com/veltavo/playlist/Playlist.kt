/*
 * Keeps an ordered list of MediaItem2 and a current position, and starts playback of the item at
 * that position. Changing the position pauses the player, marks the new item as started, tells the
 * listener and calls loadCurrentItem. That method subscribes to the session's content stream and
 * then asks the session to start playback with the current provider and ads plugin, so whatever
 * item the session emits is passed to playerCore.load. The session player and the cast controller
 * come from a Koin scope named playerSession, shared by every caller that asks for that scope id.
 */
package com.veltavo.playlist

import com.veltavo.cast.CastController
import com.veltavo.di.KoinAware
import com.veltavo.di.KoinProvider
import com.veltavo.di.playerSessionScopeQualifier
import com.veltavo.utils.log.DiscoLogger
import com.veltavo.videoplayer.PlaybackController
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlaylistController
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiPlugin
import com.veltavo.videoplayer.common.providers.ContentResolver
import org.koin.core.Koin
import org.koin.core.scope.Scope
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode

class Playlist(
    private val playerCore: PlaybackController,
    private val mediaItemList: MutableList<MediaItem2> = mutableListOf(),
    override val koinInstance: Koin = KoinProvider.getKoinInstance()
) : PlaylistController,
    KoinAware {

    //hooks
    private var mediaProvider: ContentResolver? = null
    private var adsPlugin: SsaiPlugin<*>? = null
    private var listener: PlaylistListener? = null

    /**
     * getOrCreateScope reuses an existing scope with this id, so instances that share the Koin
     * container also share scoped objects.
     */
    private val sessionScope: Scope =
        getKoin().getOrCreateScope("playerSession", playerSessionScopeQualifier())
    /**
     * The session player is fetched from the scope once, on first use, and then reused for this
     * playlist's lifetime.
     */
    private val sessionLazy: Lazy<PlaylistPlayer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            sessionScope.get(PlaylistPlayer::class, null, null)
        }
    /**
     * Subscriptions from every load pile up here until clearDisposables is called.
     */
    private val disposables = CompositeDisposable()

    private var playlistPosition = 0
    private var autoAdvance = true
    private var initiator: PlaybackTrigger = PlaybackTrigger.USER
    private var allowPlayback = true

    fun setListener(listener: PlaylistListener?) {
        this.listener = listener
    }

    fun setAdsPlugin(adsPlugin: SsaiPlugin<*>) {
        this.adsPlugin = adsPlugin
    }

    fun setInitiator(initiator: PlaybackTrigger) {
        this.initiator = initiator
    }

    fun getSession(): PlaylistPlayer {
        return sessionLazy.value
    }

    fun setMediaProvider(mediaProvider: ContentResolver?) {
        this.mediaProvider = mediaProvider
    }

    fun getInitiator(): PlaybackTrigger {
        return initiator
    }

    fun getListener(): PlaylistListener? {
        return listener
    }

    override fun addItem(videoItem: MediaItem2, atPosition: Int) {
        DiscoLogger.logVerbose("addItem - $videoItem mediaItemList: $mediaItemList")
        // An atPosition of -1 appends, which never changes the current position.
        if (atPosition == -1) {
            mediaItemList.add(videoItem)
        } else {
            mediaItemList.add(atPosition, videoItem)
            // Inserting at or before the current position shifts it so the same item stays
            // current: position 3 with an insert at 2 becomes 4, and an insert at exactly 3 also
            // moves it to 4.
            if (getPlaylistPosition() >= atPosition) {
                playlistPosition = getPlaylistPosition() + 1
            }
        }
    }

    override fun addAllItems(videoItems: List<MediaItem2>, atPosition: Int) {
        DiscoLogger.logVerbose("addAllItems - $videoItems mediaItemList: $mediaItemList")
        if (atPosition == -1) {
            mediaItemList.addAll(videoItems)
        } else {
            mediaItemList.addAll(atPosition, videoItems)
            if (getPlaylistPosition() >= atPosition) {
                // Example: position 1 and three items inserted at 1 give position 4.
                playlistPosition = getPlaylistPosition() + videoItems.size
            }
        }
    }

    override fun playNext(
        initiator: PlaybackTrigger,
        playbackType: NextTrigger,
    ) {
        // At the last item this asks for an index past the end, which setItemPosition ignores, so
        // nothing plays.
        setItemPosition(getPlaylistPosition() + 1, initiator, playbackType)
    }

    override fun playItemAt(index: Int, initiator: PlaybackTrigger) {
        this.setItemPosition(index, initiator)
    }

    override fun playItem(videoItem: MediaItem2, initiator: PlaybackTrigger) {
        // An item not in the list gives -1, which setItemPosition ignores.
        val position = mediaItemList.indexOf(videoItem)
        playItemAt(position, initiator)
    }

    override fun getCurrentItem(): MediaItem2 {
        // Throws on an empty list; currentItemOrNull is the non-throwing form.
        return mediaItemList[getPlaylistPosition()]
    }

    fun isAutoAdvance(): Boolean {
        return autoAdvance
    }

    fun setAutoAdvance(autoAdvance: Boolean) {
        this.autoAdvance = autoAdvance
    }

    override fun getPlaylistSize(): Int {
        return mediaItemList.size
    }

    override fun getPlaylistPosition(): Int {
        return playlistPosition
    }

    fun setPlaybackAllowed(value: Boolean) {
        allowPlayback = value
        // Turning playback off also turns auto-advance off, and turning it on turns auto-advance
        // back on.
        autoAdvance = value
    }

    fun isLastItem(): Boolean {
        // An empty list counts as being on the last item, since 0 >= -1.
        return getPlaylistPosition() >= getPlaylistSize() - 1
    }

    override fun isCasting(): Boolean {
        return sessionScope.get<CastController>(CastController::class, null, null).isConnected()
    }

    fun getItemAt(position: Int): MediaItem2 {
        return mediaItemList[position]
    }

    fun getItem(position: Int): MediaItem2? = mediaItemList.getOrNull(position)

    fun isEmpty(): Boolean = mediaItemList.isEmpty()

    fun setItemPosition(
        pos: Int,
        initiator: PlaybackTrigger,
        playbackType: NextTrigger = NextTrigger.USER
    ) {
        DiscoLogger.logVerbose("setItemPosition, pos: $pos currentMediaItem: ${currentItemOrNull()}")
        // An out-of-range index is ignored without pausing or changing anything.
        if (pos in mediaItemList.indices) {
            playerCore.pause()
            playlistPosition = pos
            currentItemOrNull()?.let { mediaItem ->
                mediaItem.details?.nextTrigger = playbackType
                mediaItem.details?.started = true
                listener?.onItemChanged(mediaItem)
            }
            // A position change always requests autoplay, whatever the default of loadCurrentItem.
            loadCurrentItem(true, initiator)
        }
    }

    fun currentItemOrNull(): MediaItem2? {
        // Only the empty case is guarded; a position past the end after items are removed
        // elsewhere would still throw.
        return if (mediaItemList.isEmpty()) {
            null
        } else {
            mediaItemList[getPlaylistPosition()]
        }
    }

    fun loadCurrentItem(autoPlay: Boolean = false, initiator: PlaybackTrigger = PlaybackTrigger.USER) {
        this.initiator = initiator

        // The subscription must be made before startPlayback, because the session can emit the
        // item synchronously and a late subscriber would miss it. The filter reads adsPlugin when
        // each item arrives, so while a plugin is set no item passes, and take(1) keeps that
        // subscription open until clearDisposables.
        disposables.addAll(
            getSession()
                .observeContent()
                .filter { adsPlugin == null }
                .take(1)
                .subscribe { newItem ->
                    playerCore.load(newItem, autoPlay)
                },
            getSession()
                .startPlayback(currentItemOrNull(), mediaProvider, adsPlugin)
        )
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable for later loads.
     */
    fun clearDisposables() {
        disposables.clear()
    }
}
