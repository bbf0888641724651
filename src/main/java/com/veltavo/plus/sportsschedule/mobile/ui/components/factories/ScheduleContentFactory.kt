/*
 * Provides the "schedule-content" page template, which registers itself in
 * ComponentFactoryRegistry whenever an instance is constructed and builds one standalone
 * component. That component owns one pair of zero-duration fade effects, passes it to its only
 * renderer through the renderer options, and has that renderer create a ScheduleContentView bound
 * by ScheduleBinderPrimary. Whether an id is accepted depends on a registry lookup, not on
 * comparing it with this template's own id.
 */
package com.veltavo.plus.sportsschedule.mobile.ui.components.factories

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.luna.templateengine.animation.SlideItemAnimator
import com.veltavo.plus.sportsschedule.main.ui.components.binders.ScheduleBinderPrimary
import com.veltavo.plus.sportsschedule.main.ui.components.factories.ComponentFactoryRegistry
import com.veltavo.plus.sportsschedule.mobile.ui.components.views.ScheduleContentView

class ScheduleContentFactory : PageTemplate(TEMPLATE_ID) {
    /**
     * Registering in init means every construction registers this instance under TEMPLATE_ID, so
     * the accepts lookup can find this id only after at least one instance exists.
     */
    init { ComponentFactoryRegistry.register(TEMPLATE_ID, this) }

    override fun buildPage(templateId: String): LunaComponent =
        ScheduleContentTemplate(templateId, listOf(ComponentType.StandaloneKind))

    /**
     * Returns true for any id that has a factory in the registry, including ids registered by
     * other templates.
     */
    override fun accepts(templateId: String): Boolean =
        ComponentFactoryRegistry.getFactory(templateId) != null

    // Immediate fade: in when true, out when false
    private fun createAnimationSpec(isXAxisChanged: Boolean): SlideItemAnimator.Effect = SlideItemAnimator.Effect.Fade(
        duration = 0,
        startAlpha = if (isXAxisChanged) 0f else 1f,
        endAlpha = if (isXAxisChanged) 1f else 0f
    )

    private inner class ScheduleContentTemplate(
        templateId: String,
        componentKinds: List<ComponentType.StandaloneKind>
    ) : LunaComponent(templateId, componentKinds) {

        // Built once per template instance and shared by every renderer it produces. The first
        // effect fades from alpha 0 to 1 and the second from 1 to 0, and because both last 0 ms
        // the alpha jumps straight to its end value.
        private val animationPair = SlideItemAnimator.AnimationPair(
            createAnimationSpec(true),
            createAnimationSpec(false),
            true
        )

        override fun buildTemplates(): List<ComponentRenderer> {
            val options = ComponentRenderer.Options(animationPair = animationPair)
            // The single renderer creates a new ScheduleContentView on each createViewHolder call
            // and hands it the context, click listener, view model store owner and the full
            // arguments.
            return listOf(object : ComponentRenderer(this@ScheduleContentTemplate, options) {
                override fun createViewHolder(arguments: Arguments): ComponentViewHolder {
                    val view = ScheduleContentView(
                        arguments.context,
                        arguments.itemClickListener,
                        viewModelStoreOwner = arguments.viewModelStoreOwner,
                        lunaArguments = arguments
                    )
                    return ScheduleBinderPrimary(view)
                }
            })
        }
    }

    private companion object {
        /**
         * The same constant is used as the superclass id and as the registry key, which keeps the
         * two in step.
         */
        const val TEMPLATE_ID = "schedule-content"
    }
}
