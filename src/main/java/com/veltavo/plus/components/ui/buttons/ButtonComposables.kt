/*
 * Provides ready-made composable lambdas around IconTextButton: a label-only button, a labelled
 * button that also fills the icon slot, and an empty lambda.
 */
package com.veltavo.plus.components.ui.buttons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.textStyles

internal object ButtonComposables {

    val labelledButton =
            @Composable {
                IconTextButton(text = "Button label", onClick = {})
            }

    /**
     * Draws an Icon from the base main entry of the theme's text styles, with an empty content
     * description; it is passed as the icon slot below.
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
                IconTextButton(text = "Button label", onClick = {}, icon = emptyText)
            }

    /**
     * Renders nothing at all.
     */
    val emptyContent =
            @Composable {
            }
}
