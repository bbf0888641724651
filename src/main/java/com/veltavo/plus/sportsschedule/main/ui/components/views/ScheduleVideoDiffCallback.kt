package com.veltavo.plus.sportsschedule.main.ui.components.views

import androidx.recyclerview.widget.DiffUtil
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel

/** Two schedule items are the same when they hold the same video id; equal when all of them is equal. */
internal class ScheduleVideoDiffCallback : DiffUtil.ItemCallback<ScheduleVideoModel>() {
    override fun areItemsTheSame(oldItem: ScheduleVideoModel, newItem: ScheduleVideoModel): Boolean =
        oldItem.video.id == newItem.video.id

    override fun areContentsTheSame(oldItem: ScheduleVideoModel, newItem: ScheduleVideoModel): Boolean =
        oldItem == newItem
}
