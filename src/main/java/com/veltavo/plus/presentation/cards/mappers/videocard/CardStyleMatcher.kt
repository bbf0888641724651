package com.veltavo.plus.presentation.cards.mappers.videocard

/**
 * Tells whether a card style string names the style a matcher stands for.
 */
interface CardStyleMatcher {
    fun matches(param: String): Boolean
}
