package com.veltavo.luna.features.navigation.back

/** The back press handling the SDK starts with: the screens' own. */
class DefaultOnBackPressedCallbackManager : OnBackPressedCallbackManager
