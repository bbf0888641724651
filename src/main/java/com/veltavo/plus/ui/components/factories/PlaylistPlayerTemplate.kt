/*
 * Builds a playlist-with-player component out of four renderers, in order: a sticky player, the
 * playing video's metadata, a next-up view and the playlist. The renderers don't build their own
 * parts; they fetch them from caches keyed by the render Arguments. That way the player, metadata
 * and playlist built from the same Arguments can share one PlaylistVideoView, one item binder and
 * one presenter holder. The playing-item index that the video view exposes goes to both the
 * metadata binder and the playlist widget.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.EventLiveData
import com.veltavo.playerview.PlayerPresenter
import com.veltavo.plus.extensions.inflateLayout
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.binders.PlayerMetadataBinder
import com.veltavo.plus.ui.components.binders.PlaylistBinder
import com.veltavo.plus.ui.components.binders.PlaylistPlayerBinder
import com.veltavo.plus.ui.components.binders.VideoItemClickBinder
import com.veltavo.plus.ui.components.presenters.PlaylistPresenterHolder
import com.veltavo.plus.ui.components.utils.ComponentPaginationController
import com.veltavo.plus.ui.components.views.PlaylistVideoView
import com.veltavo.plus.ui.components.views.PlaylistVideosView
import com.veltavo.plus.ui.components.views.player.VideoInfoView
import com.veltavo.plus.utils.ParameterizedLazy

/** A playlist of videos accompanied by a video player. */
internal class PlaylistPlayerTemplate(templateId: String) : LunaComponent(
    templateId,
    listOf(ComponentType.ListKind, ComponentType.StandaloneKind)
) {

    // Caches for "singleton" drop-ins.
    private val adapterCache = ParameterizedLazy(ArgsToAdapterMapper)
    /**
     * Supplies the pagination controller that PlaylistBinder receives alongside the widget and
     * adapter.
     */
    private val utilsCache = ParameterizedLazy(ArgsToUtilsMapper)
    /**
     * Shared by the video view and the playlist widget, so both work against the same set of
     * player presenters.
     */
    private val playerStates = PlaylistPresenterHolder<PlayerPresenter>()
    /**
     * Its playingVideoItemIndex is read by the metadata renderer and the playlist widget, so both
     * follow the same playing item as the player.
     */
    private val playlistViewCache = ParameterizedLazy<Arguments, PlaylistVideoView> {
        PlaylistVideoView(it, playerStates)
    }
    /**
     * Built from the same adapterCache entry that PlaylistBinder later receives, so the widget and
     * the binder hold the same item binder for equal Arguments.
     */
    private val playlistWidgetCache = ParameterizedLazy<Arguments, PlaylistVideosView> {
        PlaylistVideosView(
            it.context,
            it.lifecycleOwner,
            adapterCache.get(it),
            playlistViewCache.get(it).playingVideoItemIndex,
            viewModelStoreOwner = it.viewModelStoreOwner,
            playlistPlayerPresenter = playerStates
        )
    }

    /**
     * The list order sets the renderer order, and the player comes first.
     */
    override fun buildTemplates(): List<ComponentRenderer> = listOf(
        // The video player.
        object : ComponentRenderer(this) {
            override fun createViewHolder(arguments: Arguments): ComponentViewHolder =
                PlaylistPlayerBinder(
                    playlistViewCache.get(arguments)
                )
        }.apply {
            // Only the player renderer is marked sticky.
            setSticky(true)
        },
        // The playing video's metadata.
        object : ComponentRenderer(this) {
            // Passes itself as the last argument, so the metadata binder gets its own renderer.
            override fun createViewHolder(arguments: Arguments): ComponentViewHolder =
                PlayerMetadataBinder(
                    arguments.lifecycleOwner,
                    VideoInfoView(arguments),
                    playlistViewCache.get(arguments).playingVideoItemIndex,
                    this
                )
        },
        // The next up in playlist view holder.
        object : ComponentRenderer(this) {
            // Inflates the next-up layout with the Arguments and hands the view to
            // NextUpInPlaylistViewHolder.
            override fun createViewHolder(arguments: Arguments): ComponentViewHolder = arguments.inflateLayout(
                R.layout.next_up_in_playlist
            ).run(::NextUpInPlaylistViewHolder)
        },
        // The playlist itself.
        object : ComponentRenderer(this) {
            // The widget, pagination controller and adapter all come from caches keyed by the same
            // Arguments.
            override fun createViewHolder(arguments: Arguments): ComponentViewHolder = PlaylistBinder(
                playlistWidgetCache.get(arguments),
                utilsCache.get(arguments),
                adapterCache.get(arguments)
            )
        }
    )

    /**
     * Maps the cache-provided [Arguments] to a [PlaylistPlayerItemBinder].
     */
    private object ArgsToAdapterMapper : (Arguments) -> PlaylistPlayerItemBinder {
        // Starts with no renderer; bind supplies it later.
        override fun invoke(args: Arguments): PlaylistPlayerItemBinder {
            return PlaylistPlayerItemBinder(arguments = args)
        }
    }

    /**
     * Maps the cache-provided [Arguments] to a [ComponentPaginationController].
     */
    private object ArgsToUtilsMapper : (Arguments) -> ComponentPaginationController {
        override fun invoke(args: Arguments): ComponentPaginationController =
            ComponentPaginationController(args)
    }

    /**
     * Item click binder that also publishes the index of each selected item.
     */
    class PlaylistPlayerItemBinder(
        override var renderer: ComponentRenderer? = null,
        arguments: Arguments
    ) : VideoItemClickBinder(renderer, arguments) {

        /**
         * Observers get the selected item's index after the base class has handled the click.
         */
        val selectedIndex = EventLiveData<Int>()

        /** The playlist binder hands over the renderer whose items the list shows. */
        override fun bind(componentRenderer: ComponentRenderer) {
            renderer = componentRenderer
        }

        override fun onItemSelected(itemModel: ListVideoModel, index: Int) {
            super.onItemSelected(itemModel, index)
            // Runs after the base handling, so observers only see indices of clicks that were
            // already processed.
            selectedIndex.postValue(index)
        }
    }
}
