package com.veltavo.luna

/** The SDK's entry point, as the app's view models name it. */
typealias LunaSDK = LunaSdk
