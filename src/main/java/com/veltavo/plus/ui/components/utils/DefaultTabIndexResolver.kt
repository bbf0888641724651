/*
 * Turns the 1-based defaultTabIndex param into a 0-based index: "3" gives 2, while a missing,
 * non-numeric or below-1 value gives 0.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.templateengine.ComponentRenderer

object DefaultTabIndexResolver {
    fun getDefaultTabIndex(componentRenderer: ComponentRenderer): Int {
        return ((componentRenderer.component.params?.get("defaultTabIndex"))?.toIntOrNull()?.minus(1) ?: 0).coerceAtLeast(0)
    }
}
