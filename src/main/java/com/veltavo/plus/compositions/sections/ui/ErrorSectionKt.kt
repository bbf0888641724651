/*
 * Shows a full-screen error view built from an ErrorSectionModel: a centered title, a secondary
 * message of fixed width, and a filled button that runs the model's callback. An outer Box paints
 * the theme background and centers its content. An inner Column stacks the three pieces in the
 * vertical center. All colors and spacing come from AppThemeAccessors, so the view follows the
 * active theme.
 */
package com.veltavo.plus.compositions.sections.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.components.text.ThemedTextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.buttons.common.FilledButton

@Composable
public fun ErrorSection(model: ErrorSectionModel): Unit {
        Box(
                Modifier.fillMaxSize().fillMaxSize().background(AppThemeAccessors.colors.background),
                contentAlignment = Alignment.Center
        ) {
                // The Column first takes the full space and then, through wrapContentSize, shrinks
                // to its content's size, centered within that space.
                Column(
                        Modifier.fillMaxSize().fillMaxWidth().wrapContentSize(Alignment.Center)
                                .background(AppThemeAccessors.colors.background),
                        verticalArrangement = Arrangement.Center
                ) {
                        // The title fills the width so that TextAlign.Center centers its text
                        // across the whole row.
                        TextComponent(
                                model.title,
                                Modifier.fillMaxWidth(),
                                AppThemeAccessors.colors.textPrimary,
                                textAlign = TextAlign.Center
                        )
                        // Message is limited in width and keeps a gap above the button
                        ThemedTextComponent(
                                model.message,
                                Modifier.width(300.dp).align(Alignment.CenterHorizontally).padding(
                                        bottom = AppThemeAccessors.dimensions.spacing.m +
                                                AppThemeAccessors.dimensions.spacing.s
                                ),
                                AppThemeAccessors.colors.textSecondary,
                                textAlign = TextAlign.Center
                        )
                        // The Box lets the ColumnScope align modifier center the button without
                        // passing a modifier to FilledButton.
                        Box(Modifier.align(Alignment.CenterHorizontally)) {
                                FilledButton(model.buttonLabel, onClick = model.onButtonClick)
                        }
                }
        }
}
