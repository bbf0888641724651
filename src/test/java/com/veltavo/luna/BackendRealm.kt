package com.veltavo.luna

import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.di.lunaModules
import com.veltavo.stubs.backend.BackendStandIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment

/** Starts Koin with luna's modules, the billing stand-in and [extra], and opens the realm on the started [backend]. */
fun startLunaOnBackend(backend: BackendStandIn, vararg extra: Module): Koin {
    val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(lunaModules + googleBillingModule() + extra)
    }.koin
    koin.get<LunaSdk>().initRealm(
        LunaSdk.InitArgs.Realm(backend.start(), "dplusapac", "artemis-android", "android-client", "dplus_apac", "17.6.4", "dplus")
    ).blockingAwait()
    return koin
}
