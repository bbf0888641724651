package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/** What loading a page's components gave. */
sealed class TemplateResult {
    /** A component asks to open another page. */
    data class Request(val component: PageLoadRequest) : TemplateResult()

    data class Loading(val loadingState: LoadingState) : TemplateResult()

    /** Loading failed; the page shows its error view. */
    data class Failure(val error: Throwable) : TemplateResult()

    data class Content(val error: Throwable?, val data: List<LunaComponent>) : TemplateResult()
}
