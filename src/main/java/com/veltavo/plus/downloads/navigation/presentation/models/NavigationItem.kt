/*
 * Models navigation targets as a sealed set of items, each carrying an integer id that defaults to
 * zero.
 */
package com.veltavo.plus.downloads.navigation.presentation.models

import com.veltavo.plus.navigation.presentation.models.Keyed
import com.veltavo.plus.presentation.models.item.Item

sealed class NavigationItem(
    open val id: Int,
) : Item {

    companion object {
        const val DEFAULT_ID = 0
    }

    data class None(
        override val id: Int = DEFAULT_ID
    ) : NavigationItem(id)

    /**
     * Home and Videos also implement Keyed, each with its own default key string.
     */
    data class Home(
        override val id: Int = DEFAULT_ID,
        override val key: String = "home"
    ) : NavigationItem(id), Keyed

    data class Closed(
        override val id: Int = DEFAULT_ID
    ) : NavigationItem(id)

    data class FeatureClosed(
        override val id:Int = DEFAULT_ID
    ) : NavigationItem(id)

    /**
     * The show and profile ids default to empty strings when they are not supplied.
     */
    data class Videos(
        override val id: Int = DEFAULT_ID,
        override val key: String = "videos",
        val showId: String = "",
        val profileId: String = ""
    ) : NavigationItem(id), Keyed
}
