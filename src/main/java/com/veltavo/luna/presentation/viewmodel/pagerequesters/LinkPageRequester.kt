/*
 * Follows a collection item's link by posting a URL-hook page load request that carries the link
 * as a template item. The request is built only when both the link and its routeUrl are present.
 * If either is missing, the missing part is logged and nothing is posted.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.templateengine.LinkData
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.newCommons.EventLiveData
import timber.log.Timber

/**
 * Requester for the page an item's link points to
 */
internal class LinkPageRequester(
    private val pageLoadEvent: EventLiveData<PageLoadRequest>,
    private val item: CollectionItem
) : PageRequester {

    override fun requestPage(lastPageRequest: PageLoadRequest, options: (pageLoadRequest: PageLoadRequest) -> Unit) {
        // The outer elvis fires only when link is null. A null routeUrl is handled by the inner
        // elvis, so exactly one error is logged per failure.
        item.link?.let { link ->
            link.routeUrl?.let {
                // The hook type is set explicitly to URL, so the factory builds a
                // TemplatePageLoader for this request.
                val request = PageLoadRequest(
                    lastPageRequest.url,
                    it,
                    TemplateItem.LinkItem(LinkData.fromLink(link)),
                    TemplateHookType.URL
                )
                // options runs before posting, in the same order the channel requester uses.
                options(request)
                pageLoadEvent.postValue(request)
            } ?: Timber.e(java.lang.Exception("link.routeUrl is null"))
        } ?: Timber.e(java.lang.Exception("link is null"))
    }
}
