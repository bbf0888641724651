package com.veltavo.luna.features.navigation.back

/** Handles back presses for the SDK's navigation; the page navigation controller delegates to it. */
interface OnBackPressedCallbackManager
