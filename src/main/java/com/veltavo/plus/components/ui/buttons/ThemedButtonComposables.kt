/*
 * Supplies sample composable lambdas for ThemedButton: one with only a label, one that also passes
 * an icon slot, and an empty lambda that ThemedButton uses as its default icon.
 */
package com.veltavo.plus.components.ui.buttons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.textStyles

internal object ThemedButtonComposables {

    val labelledButton =
            @Composable {
                ThemedButton(text = "Button label", onClick = {})
            }

    /**
     * Builds an Icon from the theme's base main text-style entry, with an empty content
     * description.
     */
    val emptyText =
            @Composable {
                Icon(
                        AppThemeAccessors.textStyles().base.main,
                        contentDescription = ""
                )
            }

    val labelledButtonWithIcon =
            @Composable {
                ThemedButton(text = "Button label", onClick = {}, icon = emptyText)
            }

    /**
     * Draws nothing, so it leaves the icon slot blank.
     */
    val emptyContent =
            @Composable {
            }
}
