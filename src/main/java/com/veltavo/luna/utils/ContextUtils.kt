package com.veltavo.luna.utils

/** Facts about the app's context that the SDK's screens read (no member is read yet). */
interface ContextUtils
