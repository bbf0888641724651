/*
 * Maps a style id to its style ignoring case, so "Standard" gives STANDARD and an unknown id gives
 * null.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

internal enum class TabbedPageStyle(val styleId: String) {

    STANDARD("standard");

    companion object {
        fun fromId(id: String): TabbedPageStyle? {
            return values().find {
                it.styleId.equals(id, true)
            }
        }
    }
}
