package com.veltavo.plus.compositions.toolbars.presentation.models.home

import com.veltavo.plus.presentation.models.item.Item

public sealed class HomeToolbarItem : Item {
    /**
     * An empty [HomeToolbarItem] for an empty state.
     */
    public class HomeToolbarEmpty : HomeToolbarItem() {
        /**
         * EMPTY is one shared instance, but HomeToolbarEmpty does not override equals, so a
         * separately constructed empty item is not equal to it.
         */
        companion object {
            /**
             * The [HomeToolbarEmpty] for an empty Toolbar
             */
            public val EMPTY: HomeToolbarEmpty = HomeToolbarEmpty()
        }
    }

    /**
     * Represents a [HomeToolbarItem] with an ordered list of [HomeToolbarIcon]s.
     *
     * @property icons The ordered list of [HomeToolbarIcon] objects
     */
    public data class Content(val icons: List<HomeToolbarIcon>) : HomeToolbarItem()
}
