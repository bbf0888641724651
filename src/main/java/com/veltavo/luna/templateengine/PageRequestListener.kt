package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** Asked to load a page; a null request resets the page. */
interface PageRequestListener {
    fun onPageRequest(request: PageLoadRequest?)

    /** Loads the current page again (after a sign-in, say); a listener with no page does nothing. */
    fun reloadPage() {}
}
