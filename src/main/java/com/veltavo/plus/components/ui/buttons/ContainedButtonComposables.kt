/*
 * Holds sample composable lambdas for ContainedButton: a label-only button, a labelled button
 * whose icon slot is filled, and an empty lambda that also serves as ContainedButton's default
 * icon.
 */
package com.veltavo.plus.components.ui.buttons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.textStyles

internal object ContainedButtonComposables {

    val labelledButton =
            @Composable {
                ContainedButton(text = "Button label", onClick = {})
            }

    /**
     * Draws an Icon from the theme's base main text-style entry, with an empty content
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
                ContainedButton(text = "Button label", onClick = {}, icon = emptyText)
            }

    /**
     * ContainedButton uses this as its default icon slot.
     */
    val emptyContent =
            @Composable {
            }
}
