/*
 * Chooses the view holder for a tabbed page from its template id. The id is mapped to a
 * TabbedPageType: PRIMARY and SECONDARY each get their own holder class, and an id with no mapped
 * type makes the call fail.
 */
package com.veltavo.plus.presentation.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplateViewFactory
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager
import com.veltavo.plus.presentation.pageviewholders.TabbedPrimaryPageViewHolder
import com.veltavo.plus.presentation.pageviewholders.TabbedPageViewHolder

/**
 * Creates the appropriate tabbed page type based on the provided template id
 */
class TabbedPageViewFactory(val layoutManager: PageLayoutManager? = null) : TemplateViewFactory("tabbed-page") {
    /**
     * Thrown by createView when the template id maps to no TabbedPageType.
     */
    class TemplateNullException : Exception("Template cannot be null")

    override fun createView(
        viewContainer: ViewGroup,
        lifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        viewLayoutManager: PageLayoutManager?,
    ): TemplatePageView {
        /**
         * When fromTemplateId returns null, this throws TemplateNullException and no view is
         * created.
         */
        return when (TabbedPageType.fromTemplateId(templateId)) {
            null -> throw TemplateNullException()
            // Only the container, the lifecycle host and the factory's layoutManager reach either
            // holder; templateId and viewLayoutManager are not passed on.
            TabbedPageType.PRIMARY -> TabbedPrimaryPageViewHolder(viewContainer, lifecycleOwnerProvider, layoutManager)
            TabbedPageType.SECONDARY -> TabbedPageViewHolder(viewContainer, lifecycleOwnerProvider, layoutManager)
        }
    }
}
