package com.veltavo.luna.templateengine

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager

/** Builds the view of a whole page of the template [templateId] (such as a page of rails). */
abstract class TemplateViewFactory(val templateId: String) : PageFactory {
    abstract fun createView(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        viewLayoutManager: PageLayoutManager?,
    ): TemplatePageView
}

/** Builds the view of a page of the app's own template [templateId] (such as the schedule). */
abstract class TemplatePageFactory(val templateId: String) : PageFactory {
    abstract fun createViewHolder(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        layoutManager: PageLayoutManager?,
    ): TemplatePageView
}
