/*
 * A collection divider item whose equality, hash and string form depend only on its id.
 */
package com.veltavo.plus.components.presentation.models.dividers.models

import com.veltavo.plus.components.presentation.models.dividers.LineDivider

class LineDividerState(
    private val itemId: String
) : LineDivider {
    override val id: String
        get() = itemId

    /**
     * Two instances with the same id are equal even when they are different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineDividerState) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes the id alone, so the hash agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "LineDividerState(id=$id)"
    }
}
