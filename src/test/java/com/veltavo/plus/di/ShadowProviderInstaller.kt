package com.veltavo.plus.di

import android.content.Context
import com.google.android.gms.security.ProviderInstaller
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Google Play services' security provider install on the JVM: there are no Play services to
 * update the provider, and the JVM's own provider is current, so the install reports success.
 */
@Implements(ProviderInstaller::class)
class ShadowProviderInstaller {
    companion object {
        @JvmStatic @Implementation
        fun installIfNeededAsync(context: Context, listener: ProviderInstaller.ProviderInstallListener) =
            listener.onProviderInstalled()
    }
}
