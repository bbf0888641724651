/*
 * Turns a channel selection into a page load request posted on the shared event stream. The
 * channel's route decides the outcome: a valid route produces a request, while an invalid one is
 * only logged. An optional video is wrapped once as a template item and attached to every request
 * this requester makes.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.core.models.templateengine.VideoData
import com.veltavo.newCommons.EventLiveData
import timber.log.Timber

/**
 * Requests the page of a channel
 */
internal class ChannelPageRequester(
    private val pageLoadEvent: EventLiveData<PageLoadRequest>,
    private val channel: Channel,
    video: Video? = null
) : PageRequester {
    /**
     * Built once at construction; it is null when no video was given, so the request then carries
     * no template item.
     */
    private val converter: TemplateItem.VideoItem? = video?.let {
        TemplateItem.VideoItem(VideoData.fromVideo(it))
    }

    override fun requestPage(lastPageRequest: PageLoadRequest, options: (pageLoadRequest: PageLoadRequest) -> Unit) {
        when (val route = channel.route) {
            is Route.Valid -> {
                // Uses the previous request's url together with the channel's route url.
                val request = PageLoadRequest(lastPageRequest.url, route.url, converter)
                // The caller adjusts the request before it is posted, so observers only ever see
                // the adjusted version.
                options(request)
                pageLoadEvent.postValue(request)
            }
            is Route.Invalid -> {
                // Nothing is posted and options is not called, so the screen stays on its current
                // page.
                Timber.e(java.lang.Exception("Channel has no valid route [id: ${channel.id}] - [route: $route] "))
            }
        }
    }
}
