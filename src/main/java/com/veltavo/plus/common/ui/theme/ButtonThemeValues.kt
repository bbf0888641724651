package com.veltavo.plus.common.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

// The theme values the buttons (components/ui/buttons) read, on the theme's colours, sizes and shapes.

/** The outline colour of a button that can be pressed. */
class ThemePalette(val activeOutlineColour: Color)

/** A button's height. */
class ButtonDimensions(val height: Dp)

/** The icons of the base text style: [main], the icon a button shows before its label. */
class BaseTextIcons(val main: ImageVector)

class ThemeTextStyles(val base: BaseTextIcons)

/** The icons of the buttons: [trailing], after a label. */
class ButtonIcons(val trailing: ImageVector)

class ThemeIcons(val buttons: ButtonIcons)

@Composable
@ReadOnlyComposable
fun AppThemeAccessors.colours(): AppColors = colors

@Composable
@ReadOnlyComposable
fun AppThemeAccessors.palette(): ThemePalette = ThemePalette(colors.onBackground)

@Composable
@ReadOnlyComposable
fun AppThemeAccessors.textStyles(): ThemeTextStyles = ThemeTextStyles(BaseTextIcons(Icons.Filled.PlayArrow))

val AppThemeAccessors.icons: ThemeIcons
    get() = ThemeIcons(ButtonIcons(Icons.Filled.KeyboardArrowRight))

val AppColors.primaryOutline: Color get() = onBackground
val AppColors.secondaryOutline: Color get() = muted
val AppColors.outlinedButtonBackground: Color get() = Color.Transparent
/** The outline and label colour of OutlinedTextButton. */
val AppColors.outlinedButton: Color get() = onBackground

/** The least size of a touch target (48dp). */
val Size.minimumTouchTarget: Dp get() = l

val AppDimensions.button: ButtonDimensions get() = ButtonDimensions(sizes.l)

/** A pill: fully rounded ends. */
val Shapes.full: CornerBasedShape get() = RoundedCornerShape(50)

val Shapes.button: CornerBasedShape get() = full
