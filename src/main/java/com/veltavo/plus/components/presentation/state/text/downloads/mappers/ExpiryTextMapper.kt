package com.veltavo.plus.components.presentation.state.text.downloads.mappers

import com.veltavo.plus.components.presentation.models.text.downloads.ExpiryState
import com.veltavo.plus.kotlin.mapper.Mapper
import java.time.LocalDateTime

/**
 * The expiry line of a downloaded episode: with no expiry known there is none to show, else the
 * day it expires on.
 */
class ExpiryTextMapper(
    private val dayOfWeekMapper: DayOfWeekMapper,
) : Mapper<LocalDateTime?, ExpiryState> {
    override fun map(param: LocalDateTime?): ExpiryState =
        if (param == null) {
            ExpiryState.ExpiryUnknown
        } else {
            ExpiryState.Expiring(dayOfWeekMapper.map(param.toLocalDate()))
        }
}
