/*
 * Builds a video-template page load request from a video's route and hook parameters, keeping the
 * previous request's initial entry. The request goes to the options callback and then to the page
 * load event.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.core.models.templateengine.VideoHookParams
import com.veltavo.newCommons.EventLiveData
import timber.log.Timber

class VideoPageRequester(
    private val pageLoadEvent: EventLiveData<PageLoadRequest>,
    private val video: Video,
) : PageRequester {
    override fun requestPage(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        // Only a valid route yields a request; an invalid one is logged with the video id and
        // route, and nothing is posted.
        when (val route = video.route()) {
            is Route.Valid ->
                PageLoadRequest(
                    lastPageRequest.initialEntry(),
                    route.path,
                    TemplateItem.Video(
                        VideoHookParams.fromVideo(
                            video,
                        ),
                    ),
                    subbrand = "",
                ).also {
                    // Subbrand is always empty here, unlike the show requester.
                    options(it)
                    // Posting comes after options, so observers receive the request only once the
                    // callback has run.
                    pageLoadEvent.postValue(it)
                }
            is Route.Invalid -> Timber.e(Exception("Video has no valid route [id: ${video.id}] - [route: $route] "))
        }
    }
}
