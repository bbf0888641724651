package com.veltavo.plus.components.presentation.state.progress.mappers

import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Maps a watched percentage (0..100) to a card's progress bar: nothing watched shows no bar.
 */
class ProgressMapper : Mapper<Int, ProgressState> {
    override fun map(param: Int): ProgressState =
        if (param <= 0) ProgressState.Empty else ProgressState.Watched(param / PERCENT)

    fun toProgress(percentWatched: Int): ProgressState = map(percentWatched)

    private companion object {
        const val PERCENT = 100f
    }
}
