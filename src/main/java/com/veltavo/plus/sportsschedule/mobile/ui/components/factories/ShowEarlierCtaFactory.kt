/*
 * Provides the "schedule-show-earlier-cta" template. Its one renderer builds a
 * ShowEarlierTodayView tied to the host lifecycle's coroutine scope and wraps it in a holder. The
 * view starts observing loading state as soon as it is constructed, while its click handler is
 * attached only when the holder is bound.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.components.factories

import androidx.lifecycle.coroutineScope
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.plus.sportsschedule.mobile.ui.components.views.ShowEarlierTodayView

internal class ShowEarlierCtaFactory : PageTemplate("schedule-show-earlier-cta") {


    override fun buildPage(templateId: String): LunaComponent =
        ShowEarlierCtaTemplate(templateId, listOf(ComponentType.StandaloneKind))

    private class ShowEarlierCtaTemplate(
        templateId: String,
        componentKinds: List<ComponentType.StandaloneKind>
    ) : LunaComponent(templateId, componentKinds) {

        // The renderer is created without an options argument, unlike the two schedule-content
        // templates.
        override fun buildTemplates(): List<ComponentRenderer> = listOf(object : ComponentRenderer(this@ShowEarlierCtaTemplate) {
            override fun createViewHolder(arguments: Arguments): ComponentViewHolder {
                return ShowEarlierCtaViewHolder(
                    ShowEarlierTodayView(
                        context = arguments.context,
                        viewModelStoreOwner = arguments.viewModelStoreOwner,
                        coroutineScope = arguments.lifecycleOwner.lifecycle.coroutineScope
                    )
                )
            }
        })
    }

    private class ShowEarlierCtaViewHolder(val view: ShowEarlierTodayView) : ComponentViewHolder(view) {

        /**
         * The renderer argument is ignored, so binding does the same work for every component.
         */
        override fun bind(componentRenderer: ComponentRenderer) {
            // Runs on every bind. setOnClickListener replaces any earlier listener, so repeated
            // binds still leave exactly one handler.
            view.bindClickListener()
        }
    }
}
