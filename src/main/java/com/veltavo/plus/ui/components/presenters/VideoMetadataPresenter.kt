/*
 * Formats dates and builds a one-line metadata summary for a list video. buildMetadataLine gathers
 * up to four parts: content metadata, the schedule range, the locale-formatted start date and the
 * medal labels. It drops the empty ones and joins the rest with a spaced bullet, so parts A and B
 * become "A  •  B".
 */
package com.veltavo.plus.ui.components.presenters

import android.content.Context
import com.veltavo.plus.infrastructure.date.api.DateFormatter
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.ContentUtils
import java.text.SimpleDateFormat
import java.util.Date

class VideoMetadataPresenter constructor(
    private val localeProvider: LocaleProvider,
    private val dateFormatter: DateFormatter
) {
    /**
     * Uses a fixed day/month/year pattern in the provider's locale, and a null date gives an empty
     * string.
     */
    fun formatDateWithLocale(date: Date?): String {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", localeProvider.getLocale())
        return date?.let { dateFormat.format(it) }.orEmpty()
    }

    /**
     * Both ends are required; if either is null the range is empty, otherwise the injected
     * formatter renders each side around a spaced dash.
     */
    fun formatDateRange(start: Date?, end: Date?): String {
        if (start == null || end == null) return ""
        val startDate = formatDate(start)
        val endDate = formatDate(end)
        return "$startDate - $endDate"
    }

    fun formatDate(date: Date): String =
        dateFormatter.format(date)

    fun buildMetadataLine(context: Context, videoModel: ListVideoModel): String {
        val metaDataString: CharSequence = ContentUtils.buildMetadata(videoModel, context)
        val scheduledDatesString: CharSequence = formatDateRange(videoModel.scheduleStart, videoModel.scheduleEnd)
        val formattedDateString: CharSequence = formatDateWithLocale(videoModel.scheduleStart)
        val medalTypeLabel: Collection<*>? = videoModel.medalTypeLabel
        val addMedalLabelString = medalTypeLabel != null && medalTypeLabel.isNotEmpty()

        val builder = mutableListOf<CharSequence>()
        // if data not empty add it to the line
        if (metaDataString.isNotEmpty()) {
            builder += metaDataString
        }
        // The schedule range is included only when ContentUtils does not say to hide it, while the
        // start date on the next entry is added either way.
        if (!ContentUtils.shouldHideSchedule(videoModel)) {
            if (scheduledDatesString.isNotEmpty()) {
                builder += scheduledDatesString
            }
        }
        if (formattedDateString.isNotEmpty()) {
            builder += formattedDateString
        }
        // Adds the medal labels as a single entry.
        if (addMedalLabelString) {
            // All medal labels form one entry, joined with the default comma separator.
            builder += videoModel.medalTypeLabel.orEmpty().joinToString { it.name }
        }
        return builder.joinToString(separator = "  \u2022  ")
    }

}
