/*
 * Checks GiKitFacade over the GiRegistry object, set up with the event emitter module, a
 * ResultLauncherFactory and that module's event bus. The first test makes a launcher on a
 * Robolectric activity and decodes the NavIntent bundled into each activity it starts for a
 * result. The second test checks that setListener writes its configuration into the registry and
 * that the facade's purchase details are the registry's bus.
 */
package com.veltavo.plus.gi.googleplay.main

import androidx.appcompat.app.AppCompatActivity
import com.veltavo.gi.GiRegistry
import com.veltavo.gi.config.GiConfiguration
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiEventEmitterModule
import com.veltavo.gi.presentation.ResultLauncherFactory
import com.veltavo.gi.presentation.navigation.NavIntent
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.gi.common.GiKitConfiguration
import com.veltavo.plus.gi.common.GoogleStatusTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiKitFacadeTest {
    /**
     * GiRegistry is a shared object set in place, so every facade in this class sees the same
     * settings.
     */
    private val facade = GiKitFacade(GiRegistry.apply {
        configuration = GiConfiguration(GiEventEmitterModule)
        ui = ResultLauncherFactory()
        eventBus = GiEventBusModule.eventBus
    })

    @Test
    fun purchaseLauncherOpensTheInAppPurchaseFlowForTheAsset() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val caller = controller.get()
        // The launcher is made after create() but before start(), and only then is the activity
        // moved on to resumed.
        val launcher = facade.createLoginLauncher(caller, {}, null)
        controller.start().resume()

        // Each call takes the next activity started for a result and reads the NavIntent from its
        // "extra_nav_intent" bundle.
        fun launched(asset: ContentIdentifier?): NavIntent {
            launcher.launch(asset)
            val intent = shadowOf(caller).nextStartedActivityForResult.intent
            return NavIntent.fromBundle(intent.getBundleExtra("extra_nav_intent")!!)
        }
        val channel = launched(ContentIdentifier.SeriesId("channel-1"))
        assertEquals("InAppPurchaseFlow", channel.componentName)
        assertEquals("channel-1", channel.launchOptions?.getString("channelAssetId"))
        assertEquals("video-1", launched(ContentIdentifier.ContentId("video-1")).launchOptions?.getString("videoAssetId"))
        assertNull(launched(null).launchOptions)
    }

    @Test
    fun setListenerConfiguresTheSdkAndEventsComeFromItsBus() {
        facade.setListener(
            GiKitConfiguration("api.example", "client", "device", "realm=r", "brand", GoogleStatusTypes.Failed.INSTANCE, "tok", 7)
        )
        val config = GiRegistry.configuration.toMap()
        assertEquals("api.example", config["server"])
        assertEquals("client", config["clientID"])
        // "release" is not among the arguments passed, so setListener supplies it itself.
        assertEquals("release", config["environment"])
        assertEquals("tok", config["token"])
        assertEquals(7, GiRegistry.configuration.logLevel)
        assertSame(GiEventBusModule.eventBus, facade.purchaseDetails)
    }
}
