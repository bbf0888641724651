package com.veltavo.plus.components.presentation.models.text.title

/**
 * The small line above a card's title: two parts ("Show · Channel"), one text, or none.
 */
sealed class Kicker {
    data class Pair2(val first: String, val second: String) : Kicker()
    data class Plain(val text: String) : Kicker()
    object None : Kicker()
}
