package com.veltavo.plus.ui.components.views.article

/**
 * A font the article's HTML declares with @font-face: the family name its styles use and the font
 * file it loads from the app's font folder.
 */
data class FontFace(
    val fontFamily: String,
    val fontResource: String,
)
