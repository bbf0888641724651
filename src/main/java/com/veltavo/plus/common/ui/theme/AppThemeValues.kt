package com.veltavo.plus.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The values of the enclosing AppTheme, read by the composables inside it.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val colours: AppColors
        @Composable
        @ReadOnlyComposable
        get() = colors

    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = AppThemeAccessors.dimensions

    val dimens: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = AppThemeAccessors.dimensions

    val typography: AppTextStyles
        @Composable
        @ReadOnlyComposable
        get() = AppTextStyles(AppThemeAccessors.typography, colors)

    val tokens: ThemeTokens
        @Composable
        @ReadOnlyComposable
        get() = ThemeTokens(VideoCardTokens(AppThemeAccessors.dimensions.cards.episodeCard))
}

/** The dimensions of the enclosing AppTheme (spacing, sizes, cards, headers). */
val appDimensions: AppDimensions
    @Composable
    @ReadOnlyComposable
    get() = LocalAppDimensions.current
