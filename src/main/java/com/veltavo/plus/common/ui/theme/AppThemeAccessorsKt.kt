package com.veltavo.plus.common.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The values of the enclosing AppTheme, as the app's composables read them: the Kotlin form of the
 * decompiled AppThemeAccessors.java (which stays out of the build), under that class's member names.
 */
object AppThemeAccessors {
    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimensions.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    // The names the downloads composables read, on the values above.
    val color: AppColors
        @Composable
        @ReadOnlyComposable
        get() = colors

    val appTheme: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = dimensions

    val spacing: ThemeSpacing
        @Composable
        @ReadOnlyComposable
        get() = ThemeSpacing(dimensions.spacing)

    val currentTheme: CurrentTheme
        @Composable
        @ReadOnlyComposable
        get() = CurrentTheme(colors)

    @Composable
    @ReadOnlyComposable
    fun theme(): AppDimensions = dimensions

    // The subscription journey's names.
    val dimens: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = dimensions

    val brandColors: BrandColors
        @Composable
        @ReadOnlyComposable
        get() = BrandColors(ColorToken(colors.accent))

    val layout: LayoutValues
        @Composable
        @ReadOnlyComposable
        get() = LayoutValues(DividerValues(dimensions.spacing.xxs / 2), LayoutSize(dimensions.sizes.xxl * 2))

    val metrics: Metrics
        @Composable
        @ReadOnlyComposable
        get() = Metrics(MetricDimens(dimensions.spacing))
}
