package com.veltavo.plus.epg.ui.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageFactory
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager
import com.veltavo.plus.epg.ui.pageviewholders.EpgDayPageViewHolder
import com.veltavo.plus.epg.ui.pageviewholders.EpgParentPageViewHolder

/** Builds the guide's page ("epg-page"): the day tabs, the timeline and the pager of day pages. */
class EpgPageFactory : TemplatePageFactory(TEMPLATE_ID) {
    override fun createViewHolder(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        layoutManager: PageLayoutManager?,
    ): TemplatePageView = EpgParentPageViewHolder(viewContainer, viewModelStoreLifecycleOwnerProvider, templateId, null, layoutManager)

    companion object {
        const val TEMPLATE_ID = "epg-page"
    }
}

/** Builds a day page of the guide ("epg-day-page", the id the guide's pager gives its day pages): the day's channel rows. */
class EpgGridPageFactory : TemplatePageFactory(TEMPLATE_ID) {
    override fun createViewHolder(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        layoutManager: PageLayoutManager?,
    ): TemplatePageView = EpgDayPageViewHolder(viewContainer, viewModelStoreLifecycleOwnerProvider, templateId, null, layoutManager)

    companion object {
        const val TEMPLATE_ID = "epg-day-page"
    }
}
