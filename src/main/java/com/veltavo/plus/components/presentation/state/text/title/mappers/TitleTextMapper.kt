package com.veltavo.plus.components.presentation.state.text.title.mappers

import com.veltavo.plus.components.presentation.models.text.title.Kicker

/**
 * Builds a card's kicker from up to three texts (for example show, season and channel): the first
 * two present give a two-part kicker, a single one a plain kicker; with none, the fallback text.
 */
class TitleTextMapper(
    private val fallbackMapper: TitleTextFallbackMapper = TitleTextFallbackMapper(),
) {
    fun map(param: Triple<String?, String?, String?>, fallback: String?): Kicker {
        val texts = listOf(param.first, param.second, param.third).filterNot { it.isNullOrBlank() }.map { it!! }
        return when {
            texts.size >= 2 -> Kicker.Pair2(texts[0], texts[1])
            texts.size == 1 -> Kicker.Plain(texts[0])
            else -> fallbackMapper.map(fallback)
        }
    }
}
