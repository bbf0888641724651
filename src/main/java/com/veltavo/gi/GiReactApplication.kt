/*
 * Builds one React Native instance manager with a fixed package list and a bundle path from
 * CodePush, and exposes it through a ReactNativeHost. The same package list feeds both the builder
 * and the host's getPackages, and the host returns the prebuilt manager instead of creating its
 * own, so the host and callers of reactNativeConfig share one instance.
 */
package com.veltavo.gi

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.common.LifecycleState
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.microsoft.codepush.react.CodePush
import com.reactnativecommunity.picker.RNCPickerPackage

class GiReactApplication(private val application: Application) : ReactApplication {
    /**
     * Init blocks and property initializers run in declaration order, so this override is set
     * before the CodePush package below is constructed.
     */
    init {
        CodePush.overrideAppVersion("0.7.46")
    }
    private val reactPackages = mutableListOf(
        MainReactPackage(),
        RNCPickerPackage(),
        com.reactnativecommunity.webview.RNCWebViewPackage(),
        com.zoontek.rnlocalize.RNLocalizePackage(),
        com.dooboolab.RNIap.RNIapPackage(),
        CodePush(
            application.getString(R.string.react_codepush_android_deployment_key),
            application,
            false
        ),
        GiReactPackage()
    )

    val reactNativeConfig = ReactInstanceManager.builder()
        .setApplication(application)
        .addPackages(reactPackages)
        .setJSMainModulePath("shared/src/index")
        .setJSBundleFile(CodePush.getJSBundleFile())
        .setUseDeveloperSupport(false)
        .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
        .build()

    /**
     * Developer support is turned off here as well as in the builder.
     */
    private val host: ReactNativeHost = object : ReactNativeHost(application) {
        override fun getUseDeveloperSupport() = false
        override fun getPackages() = reactPackages
        override fun createReactInstanceManager(): ReactInstanceManager {
            return reactNativeConfig
        }
    }

    init {
        SoLoader.init(application, false)
    }

    override val reactNativeHost: ReactNativeHost get() {
        return host
    }

}
