/*
 * Keeps reusable composable lambdas as fields of one object, so each is created once and shared.
 * They are an empty slot that OutlinedButton uses as its default content, an icon slot, and sample
 * buttons built from them.
 */
package com.veltavo.plus.components.ui.buttons.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.icons
import com.veltavo.plus.common.ui.theme.primaryOutline
import com.veltavo.plus.common.ui.theme.secondaryOutline

public object ComposableSingletons {
    val emptyContent: @Composable () -> Unit = {}

    // Sample outlined button with the default content
    private val outlinedButtonPreview: @Composable () -> Unit = {
        OutlinedButton("Button label", {}, AppThemeAccessors.colors.secondaryOutline)
    }

    /**
     * When passed as content, this icon draws before the label, because OutlinedButton calls
     * content() ahead of LabelText.
     */
    val trailingIconContent: @Composable () -> Unit = {
        Icon(AppThemeAccessors.icons.buttons.trailing, "")
    }

    // Sample outlined button with an icon before the label
    private val outlinedButtonWithIconPreview: @Composable () -> Unit = {
        OutlinedButton(
            "Button label",
            {},
            AppThemeAccessors.colors.primaryOutline,
            content = trailingIconContent
        )
    }
}
