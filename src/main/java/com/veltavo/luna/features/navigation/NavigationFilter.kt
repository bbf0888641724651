package com.veltavo.luna.features.navigation

/** Decides which of the navigation bar's items the app shows (the default shows all). */
interface NavigationFilter
