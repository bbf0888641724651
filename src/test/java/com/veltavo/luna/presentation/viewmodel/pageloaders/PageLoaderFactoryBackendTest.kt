package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.AnalyticsEventListener
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.analytics.PageLoadErrorEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.di.AppOnBackendTest
import io.reactivex.SingleTransformer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Browse job: a tab's route loads through the page loader, and the app's template engine turns its sections into components. */
class PageLoaderFactoryBackendTest : AppOnBackendTest() {
    private val events = mutableListOf<BaseAnalyticsEvent>()

    @Before
    fun setUp() {
        openRealm()
        koin.get<AnalyticsFeature>().addEventHandlers(listOf(object : AnalyticsEventListener {
            override fun onEvent(event: BaseAnalyticsEvent, callback: AnalyticsEventContext?) {
                events += event
            }
        }))
    }

    /** Loads [url] as the app's page view models do, on the calling thread; the components, or null when the load failed. */
    private fun load(url: String): List<LunaComponent>? {
        var loaded: List<LunaComponent>? = null
        val params = PageLoaderParams<List<LunaComponent>>({ SingleTransformer { it } }, { loaded = it })
        PageLoaderFactory(params).createLoader(PageLoadRequest(url = url)).startLoading()
        return loaded
    }

    @Test
    fun tabPageShowsAComponentPerSection() {
        val components = load("/home")!!
        assertEquals(listOf("Popular", "Live"), components.map { it.title })
    }

    @Test
    fun unknownPageLoadsNothingAndReportsTheError() {
        assertNull(load("/no-such-page"))
        assertTrue(events.any { it is PageLoadErrorEvent })
    }
}
