package com.veltavo.plus.mylist.presentation.models

/** Where a My List change was made, as the my-list analytics event names it in its source. */
sealed class Sources(private val value: String) {
    fun create(): String = value

    /** A My List button on a page (a hero or a card). */
    object Default : Sources("default")
}
