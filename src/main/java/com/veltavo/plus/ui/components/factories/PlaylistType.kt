/*
 * Lists the known playlist kinds and finds one by label, ignoring case.
 */
package com.veltavo.plus.ui.components.factories

internal enum class PlaylistType(val label: String) {
    BASIC("basic");

    companion object {
        fun fromId(id: String): PlaylistType? {
            // Returns null when no label matches.
            return values().find { it.label.equals(id, true) }
        }
    }
}
