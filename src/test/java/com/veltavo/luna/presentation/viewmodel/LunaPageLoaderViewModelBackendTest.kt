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
import com.veltavo.luna.templateengine.PageState
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import com.veltavo.utils.connectivity.DefaultConnectivityProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Browse job: a screen's page reload, and the error view an unknown page or a lost connection shows. */
class LunaPageLoaderViewModelBackendTest : AppOnBackendTest() {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        openRealm()
    }

    private fun network(connected: Boolean) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /** The screen's view model as the SDK builds it, after a reload of [url] has ended. */
    private fun reload(url: String): LunaPageLoaderViewModel {
        val viewModel = LunaPageLoaderViewModel(
            PageAbstractFactory(koin.get()), koin.get(), AutoRotationSetting(context), koin.get(), koin.get(),
            DefaultConnectivityProvider(ConnectivityManagerWrapper(context)),
        )
        listOf(viewModel.screenStateLiveData, viewModel.loadingStateLiveData, viewModel.viewStateLiveData)
            .forEach { it.observeForever {} }
        viewModel.loadPage(PageLoadRequest(url = url), false, null, false, false)
        viewModel.reloadPage()
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.pageDataLive.value == null && viewModel.screenStateLiveData.value != ScreenState.Empty &&
            System.currentTimeMillis() < end
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun reloadRendersThePage() {
        network(connected = true)
        val viewModel = reload("/home")
        assertEquals("Home", viewModel.pageDataLive.value?.title)
        assertEquals(listOf("Popular", "Live"), viewModel.pageDataLive.value?.components?.map { it.sections?.title })
    }

    @Test
    fun unknownPageShowsTheBackendsError() {
        network(connected = true)
        val viewModel = reload("/no-such-page")
        assertEquals(ScreenState.Empty, viewModel.screenStateLiveData.value)
        assertEquals(PageState.LoadingState.Loaded, viewModel.loadingStateLiveData.value)
        val error = (viewModel.viewStateLiveData.value as ErrorPresentation.ApiError).error
        assertEquals(404, error.code)
        assertEquals("NotFound", error.errorCode)
    }

    @Test
    fun withoutConnectionTheErrorIsNoNetwork() {
        network(connected = false)
        val viewModel = reload("/no-such-page")
        assertEquals(ErrorPresentation.NoInternet, viewModel.viewStateLiveData.value)
    }

}
