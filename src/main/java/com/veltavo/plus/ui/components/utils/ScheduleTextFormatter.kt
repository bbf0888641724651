/*
 * Builds short schedule text for collection items. Live videos show a time stamp label, with today
 * and tomorrow worded through string resources that take the time value as their format argument.
 * Other videos show the rounded duration followed by the formatted date.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.extensions.formatVideoRoundOffDuration
import com.veltavo.plus.infrastructure.date.api.DateFormatter

class ScheduleTextFormatter(
    val dateFormatter: DateFormatter,
    val resourceProvider: ResourceProvider
) {
    fun formatTimeStamp(timeStamp: TimeStampModel): String {
        // Time labels and plain labels are returned as they are, and any other subtype gives an
        // empty string.
        return when (timeStamp) {
            is TimeStampModel.TimeLabel -> {
                timeStamp.value
            }

            is TimeStampModel.Tomorrow -> {
                resourceProvider.getString(
                    R.string.watch_live_tomorrow,
                    timeStamp.value
                )
            }

            is TimeStampModel.Today -> {
                resourceProvider.getString(
                    R.string.watch_live_today,
                    timeStamp.value
                )
            }

            is TimeStampModel.Label -> {
                timeStamp.value
            }

            else -> {
                ""
            }
        }
    }

    fun formatSubtitle(
        timeStamp: TimeStampModel,
        item: CollectionItem
    ): String {
        // A null video or type becomes "", which never equals the enum name, so such items take
        // the duration and date path.
        return if (item.video?.videoType.orEmpty() == VideoType.LIVE.name) {
            formatTimeStamp(timeStamp)
        } else {
            val date = item.video?.date?.let { date -> dateFormatter.format(date) }.orEmpty()
            // The trim drops the joining space when the duration or date is empty, and an item
            // with neither gives "".
            buildString {
                append(item.video?.formatVideoRoundOffDuration(resourceProvider).orEmpty())
                append(' ')
                append(date)
            }
                .trim()
        }
    }
}
