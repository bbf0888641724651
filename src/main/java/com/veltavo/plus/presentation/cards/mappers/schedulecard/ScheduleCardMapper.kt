/*
 * Turns a scheduled Video and an optional package badge into a ScheduleCardModel. The icon mappers
 * supply the channel logo, thumbnail and badge icons, and the relative time mapper decides whether
 * the slot is on now.
 */
package com.veltavo.plus.presentation.cards.mappers.schedulecard

import arrow.core.Option
import arrow.core.getOrElse
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.state.text.time.mappers.RelativeTimeMapper
import com.veltavo.plus.presentation.cards.mappers.icon.IconMapper
import com.veltavo.plus.presentation.cards.mappers.icon.IconUrlMapper
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The schedule card of a scheduled video: its start and end time, show and episode names, channel
 * logo, thumbnail, badge icons and the package badge; "on now" while the video airs.
 */
class ScheduleCardMapper(
    private val iconMapper: IconMapper,
    private val iconUrlMapper: IconUrlMapper,
    private val relativeTimeMapper: RelativeTimeMapper,
) {
    /**
     * isOnNow needs both schedule times and is true only when formatRange returns
     * TimeStampDefaults for them.
     */
    fun map(video: Video, packageAvailabilityBadge: Option<VideoCardBadge.Custom>): ScheduleCardModel {
        val start = video.scheduleStart
        val end = video.scheduleEnd
        // Without a package badge, the badge label and background color are null; the color is
        // itself optional and also unwraps to null.
        val badge = packageAvailabilityBadge.getOrElse { null }
        // Times are formatted as 24-hour HH:mm in the device locale and joined with " - ": start
        // 20:00 and end 21:30 give "20:00 - 21:30", a missing end gives "20:00", and neither gives
        // an empty string.
        return ScheduleCardModel(
            isLive = video.isLive,
            startAndEndTime = listOfNotNull(start, end).joinToString(" - ") { SimpleDateFormat(TIME, Locale.getDefault()).format(it) },
            sportCategory = video.show?.name.orEmpty(),
            title = video.name,
            subTitle = video.secondaryTitle,
            channelLogo = iconUrlMapper.map(video.channel?.images.orEmpty(), LOGO),
            customBadgeLabel = badge?.label,
            customBadgeBgColor = badge?.backgroundColor?.getOrElse { null },
            icons = iconMapper.map(video.badges),
            videoThumbnailImage = iconUrlMapper.map(video.images, THUMBNAIL),
            isOnNow = start != null && end != null && relativeTimeMapper.formatRange(start, end) == TimeStampModel.TimeStampDefaults,
        )
    }

    /**
     * LOGO and THUMBNAIL are the image kinds looked up; IconUrlMapper falls back to the first
     * image with an address when no image has that kind.
     */
    private companion object {
        const val TIME = "HH:mm"
        const val LOGO = "logo"
        const val THUMBNAIL = "default"
    }
}
