/*
 * Names the two tab content kinds by label; fromLabel matches case-insensitively, returning null
 * when none matches.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

enum class TabContentType(val label: String) {
    PRIMARY("primary"),
    DETAIL("detail");

    companion object {

        fun fromLabel(id: String): TabContentType? {
            return values().firstOrNull { it.label.equals(other = id, ignoreCase = true) }
        }
    }
}
