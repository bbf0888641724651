package com.veltavo.gi

import android.os.Looper
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.veltavo.gi.module.GiAuthenticationModule
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiUtilModule
import com.veltavo.plus.di.AppOnBackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * GI as the app's start joins it: the application's GI plug-in builds the React host; the test does the
 * JavaScript runtime's part with the package that host carries.
 */
class GiFromTheStartTest : AppOnBackendTest() {
    @Test
    fun theStartsReactHostCarriesThePackageWithTheAppsVersionAndSignOutRoundTrips() {
        val toJs = mutableListOf<Pair<String, Any?>>()
        val context = object : ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                jsInterface.cast(DeviceEventManagerModule.RCTDeviceEventEmitter { name, data -> toJs += name to data })
        }
        val pkg = GiRegistry.reactApplication.reactNativeHost.reactInstanceManager.packages.filterIsInstance<GiReactPackage>().single()
        val modules = pkg.createNativeModules(context).associateBy { it.name }

        val results = mutableListOf<Result<String>>()
        GiRegistry.coreGi.signOut { results += it }
        assertEquals(listOf("coreGILogout" to null), toJs)

        // JS answers: the token it holds, then the logout action on the event bus.
        (modules.getValue("GIAuthenticationBridge") as GiAuthenticationModule).updateToken("token-1")
        (modules.getValue("GIEventBus") as GiEventBusModule)
            .postEvent("""{"type":"authentication","payload":{"action":"logout"}}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Result.success("token-1")), results)
        assertEquals("token-1", GiRegistry.configuration.token)

        // JS asks for the app's version, the one the About screen shows.
        var version: Any? = null
        (modules.getValue("GIUtilModule") as GiUtilModule).bundleVersion { version = it[0] }
        assertEquals("17.6.4", version)
    }
}
