/*
 * Builds the view holder for pages with the template id "schedule-day-page", the same id the
 * schedule pager hands to each day page. The holder gets a null primary layout manager, and the
 * caller's manager is passed only as its fallback. The template id argument is not used.
 */
package com.veltavo.plus.sportsschedule.mobile.presentation.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageFactory
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager
import com.veltavo.plus.sportsschedule.mobile.presentation.pageviewholders.SportsSchedulePageViewHolder

class ScheduleDayPageFactory : TemplatePageFactory("schedule-day-page") {

    override fun createViewHolder(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        layoutManager: PageLayoutManager?
    ): TemplatePageView =
        SportsSchedulePageViewHolder(
            viewContainer = viewContainer,
            viewModelStoreLifecycleOwnerProvider = viewModelStoreLifecycleOwnerProvider,
            layoutManager = null,
            fallbackLayoutManager = layoutManager
        )

    companion object
}
