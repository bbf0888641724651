/*
 * Provides the "schedule-content-on-now" page template. It has the same shape as the
 * schedule-content template: one standalone component whose single renderer builds a
 * ScheduleContentView. The differences are that it binds the view with ScheduleBinderSecondary,
 * creates default renderer options, does not register itself anywhere and declines replacement.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.components.factories

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.plus.sportsschedule.main.ui.components.binders.ScheduleBinderSecondary
import com.veltavo.plus.sportsschedule.mobile.ui.components.views.ScheduleContentView

class ScheduleContentOnNowFactory : PageTemplate("schedule-content-on-now") {

    override fun buildPage(templateId: String): LunaComponent =
        ScheduleContentOnNowTemplate(templateId, listOf(ComponentType.StandaloneKind))

    /**
     * It is a nested class rather than an inner class, so it needs no outer factory instance.
     * Nothing here reads the factory's state.
     */
    private class ScheduleContentOnNowTemplate(
        templateId: String,
        componentKinds: List<ComponentType.StandaloneKind>
    ) : LunaComponent(templateId, componentKinds) {

        override fun buildTemplates(): List<ComponentRenderer> {
            // Unlike schedule-content, no animationPair is passed here, so the renderer gets only
            // what the default Options constructor supplies.
            val options = ComponentRenderer.Options()
            return listOf(object : ComponentRenderer(this@ScheduleContentOnNowTemplate, options) {
                // Returns false for every renderer it is given, so this renderer never reports
                // that it should be replaced.
                override fun shouldReplace(componentRenderer: ComponentRenderer): Boolean = false

                override fun createViewHolder(arguments: Arguments): ComponentViewHolder {
                    val view = ScheduleContentView(
                        arguments.context,
                        arguments.itemClickListener,
                        viewModelStoreOwner = arguments.viewModelStoreOwner,
                        lunaArguments = arguments
                    )
                    return ScheduleBinderSecondary(view)
                }
            })
        }
    }
}
