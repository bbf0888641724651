/*
 * Holds two composable lambdas that draw nothing: one takes no argument, and the other takes a
 * list of tab positions and ignores it.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

public object ListSingletons {
    public val emptyContent: @Composable () -> Unit = {}

    public val listContent: @Composable (List<TabPosition>) -> Unit = {}
}
