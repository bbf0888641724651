package com.veltavo.plus.common.ui.theme

/**
 * The theme's design tokens for code outside a composition (the content grid sizes its rows from
 * them before the cards compose): the default, unscaled card dimensions.
 */
class AppTokens(val cardDimensions: AppDimensionsCards)

val appTokens: AppTokens by lazy { AppTokens(createAppDimensions().cards) }
