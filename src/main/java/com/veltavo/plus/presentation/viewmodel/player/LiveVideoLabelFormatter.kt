package com.veltavo.plus.presentation.viewmodel.player

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.state.text.time.mappers.RelativeTimeMapper
import java.util.Date

/**
 * Formats the label of a live video from its start and end dates.
 */
class LiveVideoLabelFormatter(
    private val context: Context,
    private val timeStampLiveVideoLabelMapper: RelativeTimeMapper,
) {

    /**
     * Maps the start and end dates to a timestamp and returns the matching label,
     * or an empty string for any other timestamp.
     */
    fun formatLiveLabel(startDate: Date, endDate: Date): String {
        // The mapper decides which timestamp kind applies to the range; this method only picks the
        // text for it.
        val timeStamp =
            timeStampLiveVideoLabelMapper.formatRange(startDate = startDate, endDate = endDate)
        // TodayStamp and TodayWithTime share one string, TextStamp text is passed through as is,
        // and any kind not listed yields an empty string, so callers must handle a blank label.
        return when (timeStamp) {
            is TimeStampModel.TodayStamp -> context.getString(
                R.string.watch_live_today,
                timeStamp.time,
            )
            is TimeStampModel.TodayWithTime -> context.getString(
                R.string.watch_live_today,
                timeStamp.time,
            )
            is TimeStampModel.TomorrowStamp -> context.getString(
                R.string.watch_live_tomorrow,
                timeStamp.time,
            )
            is TimeStampModel.TextStamp -> timeStamp.text
            is TimeStampModel.TimeStampDefaults -> context.getString(
                R.string.player_event_overlay_watch_live_text,
            )
            else -> ""
        }
    }
}
