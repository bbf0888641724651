package com.veltavo.plus.di

import android.content.Context
import com.facebook.soloader.SoLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * React Native's native-library loader on the JVM: there are no device libraries to load, so
 * setting it up and loading a library do nothing (as the loader's own test mode does).
 */
@Implements(SoLoader::class)
class ShadowSoLoader {
    companion object {
        @JvmStatic @Implementation
        fun init(context: Context, flags: Int) = Unit

        @JvmStatic @Implementation
        fun init(context: Context, nativeExopackage: Boolean) = Unit

        @JvmStatic @Implementation
        fun loadLibrary(shortName: String): Boolean = true
    }
}
