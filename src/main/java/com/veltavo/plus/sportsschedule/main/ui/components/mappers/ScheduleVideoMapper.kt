/*
 * Turns a renderer's items into schedule video models, keeping item order and skipping every item
 * that has no video. Each kept video gets a badge computed from its packages.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.mappers

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.presentation.cards.mappers.videocard.PackageAvailabilityBadgeMapper
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel

internal class ScheduleVideoMapper(
    private val packageAvailabilityBadgeMapper: PackageAvailabilityBadgeMapper
) : Mapper<ComponentRenderer, List<ScheduleVideoModel>> {

    override fun map(componentRenderer: ComponentRenderer): List<ScheduleVideoModel> {
        val items = componentRenderer.items
        // mapNotNull drops items whose video is null, so the result can be shorter than items, and
        // empty when none has a video.
        return items.mapNotNull { collectionItem ->
            collectionItem.video?.let { video ->
                ScheduleVideoModel(
                    video = video,
                    packageAvailabilityBadge = packageAvailabilityBadgeMapper.map(
                        video.packages
                    )
                )
            }
        }
    }
}
