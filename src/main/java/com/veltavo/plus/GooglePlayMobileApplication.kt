package com.veltavo.plus

import androidx.lifecycle.ProcessLifecycleOwner
import com.veltavo.plus.apptentive.ApptentiveInitializer
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.marketing.BlueshiftManager
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import org.koin.android.ext.android.inject

/**
 * Entrypoint into this plus application, configures all the application dependencies, SDKs, and
 * general application behaviors.
 */
internal class GooglePlayMobileApplication : BaseApplication2() {

    override fun getAppModules() = koinModules

    /**
     * Initialize repositories and data stores that need to run in the app.
     */
    override fun onCreate() {
        // The base setup must run first, because the injections below resolve through the
        // dependency graph it builds.
        super.onCreate()
        val marketingManager: BlueshiftManager by inject()
        marketingManager.initialize()

        val watchNextDataRefreshHandler: WatchNextDataRefreshHandler by inject()
        // Observing the process lifecycle lets the handler react to the whole app moving between
        // foreground and background, not to any single screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(watchNextDataRefreshHandler)

        val apptentiveManager: ApptentiveInitializer by inject()
        apptentiveManager.subscribeToConfig(this)
        val profileStateStore: ProfileStateStore by inject()
        // The store is invoked once at startup so profile state is loaded before screens read it.
        profileStateStore()
    }
}
