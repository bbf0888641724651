/*
 * Builds the primary schedule model for a view. Renderer items become video models and a title
 * date is picked, and both go to the widget together with the renderer in one bind call.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.binders

import com.veltavo.luna.templateengine.BaseComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.cards.mappers.videocard.PackageAvailabilityBadgeMapper
import com.veltavo.plus.sportsschedule.main.ui.components.mappers.ScheduleVideoMapper
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleModel
import com.veltavo.plus.sportsschedule.main.ui.components.views.ScheduleView
import java.util.Date

internal class ScheduleBinderPrimary(
    widget: ScheduleView
) : BaseComponentBinder<ScheduleView>(widget) {

    override fun bind(componentRenderer: ComponentRenderer) {
        val mapper = ScheduleVideoMapper(PackageAvailabilityBadgeMapper())
        val videoModels = mapper.map(componentRenderer)
        // Only the first item is checked. If it has no video or no start, the date falls back to
        // now even when later items have one.
        val firstVideoMetadataDate = componentRenderer.items.firstOrNull()?.video?.scheduleStart
        val titleDate = firstVideoMetadataDate ?: Date()

        widget.bind(ScheduleModel.Primary(titleDate, videoModels, componentRenderer))
    }
}
