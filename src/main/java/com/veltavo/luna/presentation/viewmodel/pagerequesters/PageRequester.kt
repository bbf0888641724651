package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * Turns a selected item into a page load request; [options] may adjust the request before it is
 * posted.
 */
interface PageRequester {
    fun requestPage(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit = {})
}

/**
 * Used when the selection already switched tabs: there is no page left to load.
 */
internal class IndexPageRequester : PageRequester {
    override fun requestPage(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) = Unit
}
