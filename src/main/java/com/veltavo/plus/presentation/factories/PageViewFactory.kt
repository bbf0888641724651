/*
 * Turns a template id into a page view holder. Every id gets a LunaSimplePageViewHolder, and the
 * id and both layout managers are handed on for the holder to use.
 */
package com.veltavo.plus.presentation.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplateViewFactory
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager
import com.veltavo.plus.presentation.pageviewholders.LunaSimplePageViewHolder

/**
 * Creates a view holder based on the given Template Id
 */
class PageViewFactory(val layoutManager: PageLayoutManager? = null) : TemplateViewFactory("page") {
    override fun createView(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        viewLayoutManager: PageLayoutManager?,
    ): TemplatePageView {
        // Two layout managers go to the holder: the factory's own, fixed at construction, and the
        // one supplied with this call. Either may be null.
        return LunaSimplePageViewHolder(
            viewContainer,
            viewModelStoreLifecycleOwnerProvider,
            templateId,
            layoutManager,
            viewLayoutManager,
        )
    }
}
