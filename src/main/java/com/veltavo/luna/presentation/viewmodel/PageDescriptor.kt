package com.veltavo.luna.presentation.viewmodel

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** How the page of a screen is addressed: by its alias or by its id (url), with the request that opened it. */
sealed class PageDescriptor(val request: PageLoadRequest) {
    /** The request, as screens name it. */
    val pageLoadRequest: PageLoadRequest get() = request

    class Alias(request: PageLoadRequest) : PageDescriptor(request)
    class Id(request: PageLoadRequest) : PageDescriptor(request)
}
