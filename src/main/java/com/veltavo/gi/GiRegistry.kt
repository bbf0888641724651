/*
 * Holds process-wide singletons that initialize creates once from an Application: the React
 * application, configuration, sign-out handler, launcher factory and event bus. The lateinit
 * fields throw if they are read before initialize. It also starts the JS application
 * "GlobalModule" in a ReactRootView, using the manager that GiReactApplication exposes.
 */
package com.veltavo.gi

import android.app.Application
import com.veltavo.gi.config.GiConfiguration
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiEventEmitterModule
import com.veltavo.gi.presentation.ResultLauncherFactory
import com.facebook.react.ReactRootView
import io.reactivex.Observable
import org.json.JSONObject

internal object GiRegistry {
    lateinit var reactApplication: GiReactApplication
    lateinit var configuration: GiConfiguration
    lateinit var coreGi: SignOutHandler
    lateinit var ui: ResultLauncherFactory
    lateinit var eventBus: Observable<JSONObject>
    var reactInstance: ReactRootView? = null

    var initialized = false
    fun initialize(application: Application) {
        // Later calls return without rebuilding anything, so the first Application passed in is
        // the one that is kept.
        if (initialized) return

        initialized = true
        reactApplication = GiReactApplication(application)
        configuration = GiConfiguration(GiEventEmitterModule)
        coreGi = SignOutHandler(GiEventEmitterModule)
        ui = ResultLauncherFactory()
        eventBus = GiEventBusModule.eventBus
        // Starts the JS side through the shared reactNativeConfig manager, with no initial
        // properties.
        reactInstance = ReactRootView(application).apply {
            startReactApplication(reactApplication.reactNativeConfig, "GlobalModule", null)
        }
    }
}
