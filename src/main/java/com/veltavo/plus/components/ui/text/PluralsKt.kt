/*
 * Looks up a plural string from the current composition's Context resources.
 */
package com.veltavo.plus.components.ui.text

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
public fun quantityString(
    @PluralsRes id: Int,
    quantity: Int,
    formatArgs: Array<out Any> = emptyArray()
): String {
    val resources = LocalContext.current.resources

    // Quantity only selects the plural form; the number itself appears only if it is also included
    // in formatArgs.
    return resources.getQuantityString(id, quantity, *formatArgs)
}
