/*
 * Builds the page load request for the playlist player from the selected item's video id and the
 * playlist component. The converter turns the id and component into a single template item carried
 * in the request's list. Unlike the other requesters it ignores the previous request's url and
 * uses a fixed target name and the PLAYLIST_PLAYER hook.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.data.player.PlaylistConverter
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.newCommons.EventLiveData
import timber.log.Timber

/**
 * The converter defaults to a fresh PlaylistConverter, and a different one can be passed in its
 * place.
 */
internal class PlaylistPageRequester(
    private val pageLoadEvent: EventLiveData<PageLoadRequest>,
    private val lunaComponent: LunaComponent,
    private val item: CollectionItem,
    private val converter: PlaylistConverter = PlaylistConverter()
) : PageRequester {
    override fun requestPage(lastPageRequest: PageLoadRequest, options: (pageLoadRequest: PageLoadRequest) -> Unit) {
        // Requires both a video and its id; otherwise an error is logged and options is never
        // invoked.
        item.video?.id?.also { id ->
            val templateItems = arrayListOf(converter.convert(id, lunaComponent))
            // also(options) lets the caller adjust the request before it is posted, and the
            // previous url is passed as null.
            pageLoadEvent.postValue(
                PageLoadRequest(
                    null,
                    "playlist-player",
                    TemplateItem.PlaylistItem,
                    TemplateHookType.PLAYLIST_PLAYER,
                    templateItems
                ).also(options)
            )
        } ?: Timber.e(Exception("Selected playlist item is invalid"))
    }
}
