package com.veltavo.luna.di

import android.content.Context
import android.os.Build
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** Qualifier of the factory that hands a given Context on as is. */
val appContextQualifier: Qualifier = named("luna_app_context")

/**
 * Facts about the device the SDK's classes inject: whether it is a tablet and its API level.
 */
object AppContextProvider {
    private val isTablet = named("luna_is_tablet")
    private val apiLevel = named("luna_api_level")

    fun isTabletQualifier(): Qualifier = isTablet

    fun apiLevelQualifier(): Qualifier = apiLevel

    /** The device qualifier classes inject by default: whether it is a tablet. */
    fun getQualifier(): Qualifier = isTablet

    /** A screen whose smallest side is at least 600dp counts as a tablet. */
    fun Context.isTabletScreen(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    val module = module {
        single(isTablet) { androidContext().isTabletScreen() }
        single(apiLevel) { Build.VERSION.SDK_INT }
    }
}
