/*
 * Lists the player template ids; fromId finds one by case-insensitive match and returns null for
 * any other id.
 */
package com.veltavo.plus.ui.components.factories.player

enum class PlayerTemplateType(val value: String) {
    BASIC("basic"),
    HERO("hero");

    companion object {
        fun fromId(id: String): PlayerTemplateType? {
            return values().firstOrNull { it.value.equals(id, ignoreCase = true) }
        }
    }
}
