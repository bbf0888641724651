/*
 * Registers the native modules for the React bridge and adds no view managers. Some entries are
 * Kotlin objects, so every call returns those same instances. The others are built anew with the
 * context passed in. GiEventEmitterModule gets that context through setContext, and the value that
 * call returns goes into the list.
 */
package com.veltavo.gi

import android.view.View
import com.veltavo.gi.module.GiAuthenticationModule
import com.veltavo.gi.module.GiErrorModule
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiEventEmitterModule
import com.veltavo.gi.module.GiModalModule
import com.veltavo.gi.module.GiUIModule
import com.veltavo.gi.module.GiUiBusModule
import com.veltavo.gi.module.GiUtilModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class GiReactPackage : ReactPackage {
    /**
     * Returns an empty list because this package supplies no native views.
     */
    override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return ArrayList()
    }

    override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> {
        return mutableListOf(
            GiAuthenticationModule,
            GiEventBusModule,
            GiModalModule(context),
            GiUiBusModule,
            GiUtilModule(context),
            GiErrorModule(context),
            GiUIModule(context),
            GiEventEmitterModule.setContext(context)
        )
    }
}
