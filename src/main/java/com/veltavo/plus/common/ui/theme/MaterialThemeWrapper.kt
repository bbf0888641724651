/*
 * Defines the app's colour roles and their defaults, the composition locals that carry colours and
 * dimensions, a dark Material scheme built from the default colours, and the wrapper that installs
 * them. Composables inside MaterialThemeWrapper read Material values from MaterialTheme and app
 * values from the two locals. Outside any wrapper the locals fall back to createAppColors and
 * createAppDimensions.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's own colours, beside Material's scheme: the brand's base colours and the roles the
 * screens read (text emphasis, links, surfaces, disabled backgrounds, gradients).
 */
data class AppColors(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val background: Color,
    val onBackground: Color,
    val muted: Color,
    val accent: Color,
    val error: Color,
    val textPrimary: Color = onBackground,
    val textSecondary: Color = muted,
    val textUtility: Color = muted,
    val textLink: Color = accent,
    val contentHighEmphasis: Color = onBackground,
    val buttonContent: Color = onPrimary,
    val onSurface: Color = secondary,
    val onSurfacePrimary: Color = onSecondary,
    val onSurfaceVariant: Color = muted,
    val actionBackground: Color = primary,
    val backgroundDisabled: Color = muted,
    val gradientStart: Color = Color.Transparent,
    val gradientEnd: Color = background,
) {
    // The names the downloads composables read, on the roles above.
    val primaryText: Color get() = textPrimary
    /**
     * Defaults such as textPrimary = onBackground are taken when an instance is built. So
     * copy(onBackground = x) keeps the old textPrimary, while getters such as offColor, which read
     * onBackground directly, follow the new value.
     */
    val offColor: Color get() = onBackground
    val labelCaptionColor: Color get() = textPrimary
    val labelBodyColor: Color get() = textSecondary
    val ratingText: Color get() = textSecondary
    val primarySixteenDefault: Color get() = onBackground
    val primaryThreeDefault: Color get() = accent
    val surface: Color get() = secondary
    val toolbarContent: Color get() = onBackground
    val dialogBackground: Color get() = secondary
    // The subscription journey's section divider.
    val divider: Color get() = muted
    // The subscription journey's names: tabs, plan cards (selected or not), prices and texts.
    val tabRowBackground: Color get() = background
    /**
     * Several journey names share one role: selectedContent, selectedBorderStart, textHighlight,
     * promotion, freeTrial and activeColor all read accent.
     */
    val tabSelectedContent: Color get() = onPrimary
    val focused: Color get() = primary
    val selectedContent: Color get() = accent
    val unselected: Color get() = muted
    val selectedBorderStart: Color get() = accent
    val selectedBorderEnd: Color get() = primary
    val secondaryText: Color get() = textSecondary
    val secondaryTextSubtle: Color get() = muted
    val priceText: Color get() = textPrimary
    val primaryBackgroundBody: Color get() = secondary
    val primaryTextLoud: Color get() = onBackground
    val textHighlight: Color get() = accent
    val textHint: Color get() = muted
    val promotion: Color get() = accent
    val freeTrial: Color get() = accent
    val activeColor: Color get() = accent
    val mainColor: Color get() = primary
}

/**
 * Because the local is static, readers are not tracked: a newly provided value recomposes the
 * whole provided subtree. The default lambda runs only where no provider sits above the reader.
 */
val LocalAppDimensions = staticCompositionLocalOf { createAppDimensions() }

val LocalAppColors = staticCompositionLocalOf { createAppColors() }

fun createAppColors() = AppColors(
    primary = Color(0xFF2175D9),
    onPrimary = Color.White,
    secondary = Color(0xFF1F2126),
    onSecondary = Color.White,
    background = Color(0xFF0B0C0F),
    onBackground = Color.White,
    muted = Color(0xFF9BA1AB),
    accent = Color(0xFFFFC629),
    error = Color(0xFFD92121),
)

/**
 * Built once from the default colours, not from any AppColors passed to the wrapper. Material's
 * surface takes secondary and its onSurface takes onSecondary.
 */
val appColorScheme: ColorScheme = createAppColors().let { colors ->
    darkColorScheme(
        primary = colors.primary,
        onPrimary = colors.onPrimary,
        secondary = colors.secondary,
        onSecondary = colors.onSecondary,
        background = colors.background,
        onBackground = colors.onBackground,
        surface = colors.secondary,
        onSurface = colors.onSecondary,
        error = colors.error,
    )
}

/**
 * Material's default type scale and shapes, unchanged.
 */
val appTypography = Typography()

val appShapes = Shapes()

/**
 * Material's theme with the app's dimensions and colours provided to the content.
 */
@Composable
fun MaterialThemeWrapper(
    colorScheme: ColorScheme,
    typography: Typography,
    shapes: Shapes,
    dimensions: AppDimensions,
    colors: AppColors,
    content: @Composable () -> Unit,
) {
    // The locals are provided inside MaterialTheme, so content sees both. colorScheme and colors
    // are independent arguments, and nothing here keeps them matched.
    MaterialTheme(colorScheme = colorScheme, typography = typography, shapes = shapes) {
        CompositionLocalProvider(
            LocalAppDimensions provides dimensions,
            LocalAppColors provides colors,
            content = content,
        )
    }
}
