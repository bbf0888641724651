/*
 * Recognises the card style parameter "extended-secondary" by exact, case-sensitive string
 * equality.
 */
package com.veltavo.plus.presentation.cards.mappers.videocards

import com.veltavo.plus.presentation.cards.mappers.videocard.CardStyleMatcher

/**
 * @see EXTENDED_SECONDARY
 * @see CardStyleMatcher
 */
class ExtendedSecondaryMatcher : CardStyleMatcher {
    override fun matches(param: String) = EXTENDED_SECONDARY == param

    private companion object {
        const val EXTENDED_SECONDARY = "extended-secondary"
    }
}
