package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.AnalyticsEventListener
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.analytics.PageLoadErrorEvent
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.data.TokenHandler
import com.veltavo.luna.di.lunaModules
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.TemplateFactories
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.stubs.backend.BackendStandIn
import io.reactivex.SingleTransformer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Browse job: a tab's route loads through the page loader, and the template engine turns its sections into components. */
@RunWith(RobolectricTestRunner::class)
class PageLoaderFactoryBackendTest {
    private lateinit var backend: BackendStandIn
    private val events = mutableListOf<BaseAnalyticsEvent>()

    /** The app's rail: shows the videos and shows of a section. */
    private class RailTemplate : PageTemplate("rail") {
        override fun buildPage(pageId: String): LunaComponent =
            object : LunaComponent(pageId, listOf(ComponentType.VideoKind, ComponentType.ShowKind, ComponentType.ChannelKind)) {
                override fun buildTemplates(): List<ComponentRenderer> = emptyList()
            }
    }

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(lunaModules + googleBillingModule())
        }.koin
        koin.get<SonicClientProvider>().init(
            false, backend.start(), koin.get<TokenHandler>(), koin.get<SonicMetaHandler>(), null,
            SonicService.Params(
                sonicRealm = "dplusapac", clientId = "android-client", appName = "dplus_apac",
                appVersionName = "17.6.4", deviceId = "device-1", configName = "artemis-android", osName = "ANDROID"
            ),
            "dplusapac"
        )
        koin.get<SonicClientProvider>().getSonicService().getAnonymousToken().blockingGet()
        koin.get<TemplateEngine>().configure(
            TemplateEngine.Config(TemplateFactories(emptyList(), listOf(RailTemplate())), TemplateEngine.ComponentsMode.SELECTED_COMPONENTS)
        )
        koin.get<AnalyticsFeature>().addEventHandlers(listOf(object : AnalyticsEventListener {
            override fun onEvent(event: BaseAnalyticsEvent, callback: AnalyticsEventContext?) {
                events += event
            }
        }))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** Loads [url] as the app's page view models do, on the calling thread; the components, or null when the load failed. */
    private fun load(url: String): List<LunaComponent>? {
        var loaded: List<LunaComponent>? = null
        val params = PageLoaderParams<List<LunaComponent>>({ SingleTransformer { it } }, { loaded = it })
        PageLoaderFactory(params).createLoader(PageLoadRequest(url = url)).startLoading()
        return loaded
    }

    @Test
    fun tabPageShowsARailPerSection() {
        val components = load("/home")!!
        assertEquals(listOf("Popular", "Live"), components.map { it.title })
        assertEquals(listOf("video-1", "show-2"), components[0].componentItems.map { it.video?.id ?: it.show?.id })
        assertEquals(listOf("channel-1"), components[1].componentItems.map { it.channel?.id })
    }

    @Test
    fun unknownPageLoadsNothingAndReportsTheError() {
        assertNull(load("/no-such-page"))
        assertTrue(events.any { it is PageLoadErrorEvent })
    }
}
