/*
 * Holds one flag, shouldHideTitleForJip, which defaults to false.
 */
package com.veltavo.plus.ui.components.models

data class LunaComponentModel(
    val shouldHideTitleForJip: Boolean = false
)
