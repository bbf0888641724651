/*
 * Renders a horizontally scrollable row of plan tabs and the styled title text used as each tab's
 * label. PlanTabRow turns off the tab row's own indicator and divider, so the selected tab is
 * marked only by the background colour that TitleButton picks. TitleButton keeps its own focus
 * flag in remembered state and passes it, along with the selection flag, to the two colour
 * helpers. Focus outranks selection for the background, while the text colour changes only on
 * focus.
 */
@file:JvmName("JourneyComponents")

package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.scale
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollection

@Composable
fun PlanTabRow(
    tabs: List<MarketingCollection>,
    selectedIndex: Int,
    onTabClick: (Int, MarketingCollection) -> Unit,
) {
    // The indicator and divider lambdas are empty, so nothing is drawn under the selected tab.
    // Selection shows only through TitleButton's background.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier.padding(AppThemeAccessors.dimensions.spacing.small),
        backgroundColor = AppThemeAccessors.colors.tabRowBackground,
        edgePadding = AppThemeAccessors.dimensions.spacing.medium,
        indicator = {},
        divider = {},
    ) {
        // The position in the list is the tab index, so selectedIndex must count from zero in the
        // same order as tabs.
        tabs.forEachIndexed { index, tab ->
            val selected = selectedIndex == index
            Tab(
                selected = selected,
                onClick = { onTabClick(index, tab) },
                selectedContentColor = AppThemeAccessors.colors.tabSelectedContent,
                unselectedContentColor = AppThemeAccessors.colors.accent,
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The box keeps its badge size even when the tab has no badge, so titles line
                    // up across tabs with and without one.
                    Box(
                        modifier = Modifier
                            .size(AppThemeAccessors.dimensions.sizes.badge)
                            .align(Alignment.CenterHorizontally),
                    ) {
                        tab.badge.orNull()?.let { PlanBadge(it) }
                    }
                    Spacer(Modifier.padding(top = AppThemeAccessors.dimensions.spacing.medium))
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(Modifier.width(AppThemeAccessors.dimensions.spacing.large))
                        TitleButton(tab.title, selected)
                        Spacer(Modifier.width(AppThemeAccessors.dimensions.spacing.large))
                    }
                }
            }
        }
    }
}

@Composable
fun TitleButton(
    title: String,
    isSelected: Boolean,
    textColor: Color = Color.Unspecified,
    focusable: Boolean = false,
    onFocused: () -> Unit = {},
) {
    // Remembered per call site, this flag survives recomposition and drives both colour helpers.
    val isFocused = remember { mutableStateOf(false) }
    Text(
        text = title,
        modifier = Modifier
            .background(
                titleButtonBackgroundColor(isSelected, isFocused.value),
                RoundedCornerShape(AppThemeAccessors.dimensions.spacing.medium),
            )
            .onFocusEvent {
                // onFocusEvent can report focus again without any change, so onFocused may run
                // more than once while focus stays here. onFocusChanged below writes the flag only
                // when the state actually changes.
                if (it.isFocused) {
                    onFocused()
                }
            }
            .onFocusChanged { isFocused.value = it.isFocused }
            .focusable(enabled = focusable)
            .height(scale(AppThemeAccessors.dimensions.sizes.title, 1.4f))
            .padding(AppThemeAccessors.dimensions.spacing.medium),
        color = titleButtonTextColor(isFocused.value, textColor),
        textAlign = TextAlign.Center,
    )
}

// Focus takes precedence over selection
@Composable
fun titleButtonBackgroundColor(isSelected: Boolean, isFocused: Boolean): Color =
    if (isFocused) {
        // For example, a tab that is both selected and focused gets the focused colour, not the
        // accent.
        AppThemeAccessors.colors.focused
    } else if (isSelected) {
        AppThemeAccessors.colors.accent
    } else {
        AppThemeAccessors.colors.background
    }

@Composable
fun titleButtonTextColor(isFocused: Boolean, textColor: Color): Color =
    if (isFocused) AppThemeAccessors.colors.accent else textColor
