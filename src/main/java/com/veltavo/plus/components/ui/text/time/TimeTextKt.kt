/*
 * Formats time models into display strings during composition, reading string resources only for
 * the formatted cases. timestampText hands Nested timestamps to timeText, so nested times use the
 * same resource formats as direct ones.
 */
package com.veltavo.plus.components.ui.text.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.ui.ComponentStrings

/**
 * Single fills one placeholder with the minutes, and Pair2 fills the range format with hours then
 * minutes, in that order.
 */
@Composable
fun timeText(state: TimeText): String = when (state) {
    is TimeText.Single -> stringResource(id = ComponentStrings.singleText, state.minutes)
    is TimeText.Pair2 -> stringResource(id = ComponentStrings.timeRangeText, state.hours, state.minutes)
}

/**
 * Plain, Raw and Custom return their text unchanged, while Ago, Until, Range and Triple place
 * their parts into a resource format.
 */
@Composable
fun timestampText(timestamp: TimeStampModel): String = when (timestamp) {
    is TimeStampModel.Plain -> timestamp.text
    is TimeStampModel.Raw -> timestamp.text
    is TimeStampModel.Ago -> stringResource(id = ComponentStrings.timestampAgo, timestamp.text)
    is TimeStampModel.Until -> stringResource(id = ComponentStrings.timestampUntil, timestamp.text)
    is TimeStampModel.Custom -> timestamp.text
    is TimeStampModel.Range -> stringResource(
        id = ComponentStrings.timestampRange,
        timestamp.first,
        timestamp.second,
    )
    is TimeStampModel.Triple -> stringResource(
        id = ComponentStrings.timestampTriple,
        timestamp.first,
        timestamp.second,
        timestamp.third,
    )
    is TimeStampModel.Nested -> timeText(timestamp.time)
    // None, and any subtype not matched above, renders as an empty string.
    TimeStampModel.None -> ""
    else -> ""
}
