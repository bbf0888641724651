/*
 * Turns a download's duration state into the time-stamp model a playlist card shows, with one
 * model per duration variant; only the custom variant uses the injected mapper, which turns its
 * value into text.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadDuration
import com.veltavo.plus.kotlin.mapper.Mapper

class TimeStampStateMapper(
    private val durationStateMapper: PlaylistDefaultMapper,
) : Mapper<DownloadDuration, TimeStampModel?> {
    override fun map(param: DownloadDuration): TimeStampModel? {
        // This when is an expression with no else branch, so it must cover every DownloadDuration
        // case and a new case will not compile until it is handled here; Unknown falls back to the
        // shared default time stamp.
        return when (param) {
            is DownloadDuration.Elapsed -> TimeStampModel.Elapsed(
                param.duration,
                param.elapsed,
            )
            DownloadDuration.Unknown -> TimeStampModel.TimeStampDefaults
            is DownloadDuration.Remaining -> TimeStampModel.Remaining(
                param.total,
                param.elapsed,
                param.remaining,
            )
            is DownloadDuration.Custom -> TimeStampModel.Text(
                durationStateMapper.map(param.value),
            )
        }
    }
}
