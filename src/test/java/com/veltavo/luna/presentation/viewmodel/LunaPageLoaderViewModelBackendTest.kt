/*
 * Checks that a page reload ends in the no-network error when the device reports no connection.
 * The page loader view model is built with the same dependencies the SDK passes it. network()
 * rewrites the active network's capabilities through Robolectric's ConnectivityManager shadow, and
 * must run before reload(). reload() builds the view model, keeps its LiveData observed, and loads
 * and reloads a page. It then pumps the main looper until the reload settles or 30 seconds pass.
 * openRealm runs before each test, ahead of any view model being built.
 */
package com.veltavo.luna.presentation.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.veltavo.luna.core.models.presentation.ErrorPresentation
import com.veltavo.luna.core.models.presentation.ScreenState
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.mobile.presentation.video.AutoRotationSetting
import com.veltavo.luna.templateengine.PageAbstractFactory
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import com.veltavo.utils.connectivity.DefaultConnectivityProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Browse job's error path: without a connection a page load shows the no-network error (the page loads and the unknown page's error view run from the main screen in LunaBrowseFromTheStartTest). */
class LunaPageLoaderViewModelBackendTest : AppOnBackendTest() {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        openRealm()
    }

    private fun network(connected: Boolean) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both INTERNET and VALIDATED are added only when connected is true, so with false the
        // capabilities carry neither.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are set on whatever network activeNetwork returns, so any check of the
        // active network sees them.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /** The screen's view model as the SDK builds it, after a reload of [url] has ended. */
    private fun reload(url: String): LunaPageLoaderViewModel {
        val viewModel = LunaPageLoaderViewModel(
            PageAbstractFactory(koin.get()), koin.get(), AutoRotationSetting(context), koin.get(), koin.get(),
            DefaultConnectivityProvider(ConnectivityManagerWrapper(context)),
        )
        // Empty observeForever observers keep the three LiveData active for the whole test, as an
        // open screen would; they are never removed.
        listOf(viewModel.screenStateLiveData, viewModel.loadingStateLiveData, viewModel.viewStateLiveData)
            .forEach { it.observeForever {} }
        // The page is loaded and then reloaded, so the state asserted afterwards is the one the
        // reload leaves.
        viewModel.loadPage(PageLoadRequest(url = url), false, null, false, false)
        viewModel.reloadPage()
        // The loop stops once page data arrives, the screen state becomes Empty, or 30 seconds
        // pass. Each pass runs queued main-looper work, then sleeps 20 ms so background work can
        // progress. On timeout the view model is returned as it stands.
        val end = System.currentTimeMillis() + 30_000
        while (viewModel.pageDataLive.value == null && viewModel.screenStateLiveData.value != ScreenState.Empty &&
            System.currentTimeMillis() < end
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun withoutConnectionTheErrorIsNoNetwork() {
        network(connected = false)
        val viewModel = reload("/no-such-page")
        // NoInternet is expected even though "/no-such-page" names an unknown page, so the missing
        // connection decides the error.
        assertEquals(ErrorPresentation.NoInternet, viewModel.viewStateLiveData.value)
    }

}
