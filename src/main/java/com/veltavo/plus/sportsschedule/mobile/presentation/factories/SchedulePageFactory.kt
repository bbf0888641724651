/*
 * Builds the parent schedule page holder for the "schedule-page" template id. It passes null as
 * the primary layout manager and the caller's manager as the default, so the holder's
 * `layoutManager ?: defaultLayoutManager` always resolves to the caller's manager. The template id
 * argument is ignored.
 */
package com.veltavo.plus.sportsschedule.mobile.presentation.factories

import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageFactory
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager
import com.veltavo.plus.sportsschedule.mobile.presentation.pageviewholders.SchedulePageParentViewHolder

class SchedulePageFactory : TemplatePageFactory("schedule-page") {

    override fun createViewHolder(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        templateId: String,
        layoutManager: PageLayoutManager?
    ): TemplatePageView =
        SchedulePageParentViewHolder(
            viewContainer = viewContainer,
            lifecycleOwnerProvider = viewModelStoreLifecycleOwnerProvider,
            layoutManager = null,
            defaultLayoutManager = layoutManager
        )
}
