package com.veltavo.plus.sportsschedule.main.ui.components.models

import com.veltavo.luna.templateengine.ComponentRenderer
import java.util.Date

/**
 * What a schedule section shows: its videos, the renderer their clicks go through, and the date
 * of its first video. A primary section ("schedule-content") is titled with its hour; a secondary
 * one ("schedule-content-on-now") with a fixed label.
 */
sealed class ScheduleModel(
    val date: Date,
    internal val items: List<ScheduleVideoModel>,
    val templateEngine: ComponentRenderer?,
) {
    class Primary internal constructor(
        date: Date,
        items: List<ScheduleVideoModel>,
        templateEngine: ComponentRenderer?,
    ) : ScheduleModel(date, items, templateEngine)

    class Secondary internal constructor(
        date: Date,
        items: List<ScheduleVideoModel>,
        templateEngine: ComponentRenderer?,
    ) : ScheduleModel(date, items, templateEngine)
}
