/*
 * The GI plug-in is built through Koin and checked in two ways: it fills the shared GiRegistry
 * configuration from the local config, and it passes events posted on the GI event bus on to a
 * Google event sink. Before each test, the registry's fields are set by hand and marked
 * initialized, then Koin starts with the SDK, billing and GI modules plus overrides for the local
 * config, the dispatchers and a recording sink. Each test calls onApplicationCreate, posts JSON
 * events and then polls with waitFor. The plug-in's work runs on real dispatchers, so results
 * arrive later on other threads. Koin is stopped after each test so the next startKoin begins from
 * nothing.
 */
package com.veltavo.plus.gi.main

import android.os.Build
import com.veltavo.gi.GiRegistry
import com.veltavo.gi.SignOutHandler
import com.veltavo.gi.config.GiConfiguration
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiEventEmitterModule
import com.veltavo.gi.presentation.ResultLauncherFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.di.lunaModules
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.GoogleEventSink
import com.veltavo.plus.gi.di.giModule
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

/**
 * The GI plug-in as giModule builds it, over the SDK's Luna modules and the app's local config.
 * GiRegistry.initialize starts the React Native host, which does not run on the JVM: the test does
 * that part (the registry's fields) and posts the events the JavaScript side would post.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalIdentityControllerTest {
    /**
     * The sink appends here from whichever thread delivers an event, hence the synchronized list.
     * Assertions compare a toList copy taken after waiting.
     */
    private val tracked = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startApp() {
        // This does the field-setting part of GiRegistry.initialize without starting the React
        // Native host. It must happen before onApplicationCreate reads the registry.
        GiRegistry.apply {
            configuration = GiConfiguration(GiEventEmitterModule)
            coreGi = SignOutHandler(GiEventEmitterModule)
            ui = ResultLauncherFactory()
            eventBus = GiEventBusModule.eventBus
            initialized = true
        }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(lunaModules + googleBillingModule() + giModule)
            // This second modules call comes after the SDK and giModule definitions, so its three
            // bindings are the ones resolved for those types.
            modules(
                module {
                    single<LocalConfigDataSource> { DplusApacConfigProvider() }
                    // These are real dispatchers rather than a test dispatcher, which is why every
                    // check below has to poll instead of reading at once.
                    single<DispatcherProvider> {
                        object : DispatcherProvider {
                            override val default = Dispatchers.Default
                            override val io = Dispatchers.IO
                            override val main = Dispatchers.Main
                            override val unconfined = Dispatchers.Unconfined
                        }
                    }
                    // Only the kind of each call is recorded, not its JSON. onPending is recorded
                    // as "interaction", the type name the tests post for it.
                    single<GoogleEventSink> {
                        object : GoogleEventSink {
                            override fun onPending(json: JSONObject) { tracked += "interaction" }
                            override fun trackAccountJson(json: JSONObject) { tracked += "account" }
                            override fun trackAuthenticationJson(json: JSONObject) { tracked += "authentication" }
                            override fun trackBrowseJson(json: JSONObject) { tracked += "browse" }
                            override fun trackPurchaseJson(json: JSONObject) { tracked += "purchase" }
                        }
                    }
                },
            )
        }
    }

    /**
     * startKoin fails if a context is already running, so each test's start depends on this stop.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun configuresTheSdkFromTheLocalConfigAndPassesItsEventsOn() {
        val app = RuntimeEnvironment.getApplication()
        get<GiKitPlugin>(GiKitPlugin::class.java).onApplicationCreate(app)

        // The configuration map is filled asynchronously, so this polls until "server" is present.
        // The remaining keys are then read from that same snapshot.
        val config = waitFor { GiRegistry.configuration.toMap().takeIf { it["server"] != null } }
        assertEquals("ap2-prod.api.example", config["server"])
        assertEquals("realm=dplusapac", config["discoParams"])
        assertEquals("dplus", config["brand"])
        // clientID is the device name, OS release and two version numbers joined by colons; for a
        // device "X" on release 14 it is "X:14:0.7.46:17.6.4".
        assertEquals("${DeviceUtils2.getDeviceName(app)}:${Build.VERSION.RELEASE}:0.7.46:17.6.4", config["clientID"])
        assertEquals("release", config["environment"])

        // Six events are posted in this order, and only four are expected to reach the sink.
        listOf(
            """{"type":"purchase","payload":{"sku":"premium"}}""",
            """{"type":"authentication","payload":{"action":"login"}}""",
            """{"type":"authentication","payload":{"action":"forgot_password"}}""",
            """{"type":"browse","payload":{}}""",
            """{"type":"interaction","payload":{}}""",
            """{"type":"unknown"}""",
        ).forEach { GiEventBusModule.postEvent(it) }

        // A login event is held until the sign-in launcher reports its result; unknown types are dropped.
        waitFor { tracked.takeIf { it.size >= 4 } }
        // The expected order equals the posting order. The single "authentication" entry is the
        // forgot_password event, since no launcher result ever releases the held login here.
        assertEquals(listOf("purchase", "authentication", "browse", "interaction"), tracked.toList())
    }

    @Test
    fun anAuthenticationEventWithoutAnActionLeavesTheLaterEventsPassedOn() {
        get<GiKitPlugin>(GiKitPlugin::class.java).onApplicationCreate(RuntimeEnvironment.getApplication())

        listOf("""{"type":"authentication","payload":{}}""", """{"type":"browse","payload":{}}""").forEach { GiEventBusModule.postEvent(it) }

        waitFor { tracked.takeIf { it.size >= 2 } }
        assertEquals(listOf("authentication", "browse"), tracked.toList())
    }

    /**
     * Calls read every 50 ms, up to 600 times (about 30 seconds), and returns the first non-null
     * value. One last read after the loop either returns or fails with "timed out".
     */
    private fun <T : Any> waitFor(read: () -> T?): T {
        repeat(600) {
            read()?.let { return it }
            Thread.sleep(50)
        }
        return read() ?: throw AssertionError("timed out")
    }
}
