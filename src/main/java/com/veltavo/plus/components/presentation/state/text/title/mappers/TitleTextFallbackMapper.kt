package com.veltavo.plus.components.presentation.state.text.title.mappers

import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * The kicker a card falls back to when it has no titles of its own: the given text, or none.
 */
class TitleTextFallbackMapper : Mapper<String?, Kicker> {
    override fun map(param: String?): Kicker =
        if (param.isNullOrBlank()) Kicker.None else Kicker.Plain(param)
}
