package com.veltavo.plus.splash.navigation.api

import com.veltavo.plus.BuildConfig

/** A debug build stops on the splash with its debug options instead of moving on by itself. */
class SplashNavigationOptions(private val buildType: String = BuildConfig.BUILD_TYPE) {
    fun isDirectNavigationEnabled(): Boolean = buildType == "debug"
}
