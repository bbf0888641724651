/*
 * Converts a download duration into the time text shown on a card. Minutes alone become a single
 * value, hours with minutes become a pair, and any other Duration2 kind throws
 * IllegalArgumentException.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.downloads.downloader.domain.models.Duration2
import com.veltavo.plus.kotlin.mapper.Mapper

class PlaylistDefaultMapper : Mapper<Duration2, TimeText> {

    override fun map(param: Duration2): TimeText {
        return when (param) {
            is Duration2.Minutes -> {
                TimeText.Single(param.minutes.toInt())
            }
            is Duration2.HoursMinutes -> {
                // For 1 hour 25 minutes this gives Pair2(1, 25).
                TimeText.Pair2(
                    param.hours.toInt(),
                    param.minutes.toInt()
                )
            }
            // Duration2 is a Java interface, so the compiler cannot see that these are its only kinds.
            else -> throw IllegalArgumentException("Unknown duration $param")
        }
    }
}
