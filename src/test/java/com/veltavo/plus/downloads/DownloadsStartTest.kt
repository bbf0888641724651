/*
 * Builds its own Koin application from the offline-support data and domain modules, the
 * downloads-support module and the settings navigation state module, plus a module that supplies
 * the dispatcher and connectivity providers those modules need. The tests resolve pieces from that
 * graph, drive Robolectric's reported network between calls, and check the results. The container
 * is local to each test instance and is closed after each test, so no graph carries over between
 * tests.
 */
package com.veltavo.plus.downloads

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadsEligibilityStatus
import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationAction
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationSettingsReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.presentation.ui.mappers.EpisodeDownloadFailureMapper
import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import com.veltavo.utils.connectivity.DefaultConnectivityProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.veltavo.plus.downloads.downloadssupport.data.persistence.di.module as downloadsSupportModule
import com.veltavo.plus.downloads.offlinesupport.data.module as offlineSupportDataModule
import com.veltavo.plus.downloads.settings.common.navigation.presentation.state.di.stateModule as settingsNavigationModule
import com.veltavo.plus.offlinesupport.domain.di.module as offlineSupportDomainModule

/**
 * The downloads pieces the app's start registers (DataModules' offline support and downloads support modules,
 * the settings navigation state), built through their own Koin modules.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsStartTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Coroutines on Dispatchers.Unconfined start in the calling thread, so work launched by the
     * resolved pieces runs inside the test's runBlocking call rather than on another thread.
     */
    private val dispatchers = dispatchersOn(Dispatchers.Unconfined)

    /**
     * koinApplication creates a container without starting it in GlobalContext, so this test never
     * touches the app's global graph. Every lookup goes through koin.koin.
     */
    private val koin: KoinApplication = koinApplication {
        androidContext(context)
        modules(
            offlineSupportDataModule,
            offlineSupportDomainModule,
            downloadsSupportModule,
            settingsNavigationModule,
            module {
                single<DispatcherProvider> { dispatchers }
                // get() resolves the wrapper's argument from this same graph, which androidContext
                // has given the Robolectric application.
                single<ConnectivityProvider> { DefaultConnectivityProvider(ConnectivityManagerWrapper(get())) }
            },
        )
    }

    @After
    fun tearDown() = koin.close()

    /**
     * Replaces the capabilities reported for the active network with exactly the listed ones. Any
     * capability left out is absent, so passing INTERNET alone leaves the network unvalidated.
     */
    private fun setNetwork(vararg capabilities: Int) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = ShadowNetworkCapabilities.newInstance()
        capabilities.forEach { shadowOf(networkCapabilities).addCapability(it) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, networkCapabilities)
    }

    @Test
    fun launchModeFollowsTheNetwork() = runBlocking {
        val useCase = koin.koin.get<GetLaunchModeUseCase>()
        setNetwork(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        assertEquals(LaunchMode.Online, useCase.execute())
        // With INTERNET but not VALIDATED, the same use case instance reports Offline. It reads
        // the network again on each call, whether through execute() or invoke.
        setNetwork(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        assertEquals(LaunchMode.Offline, useCase())
    }

    @Test
    fun eligibilityIsCheckedOnceAndKept() {
        val preferences = context.getSharedPreferences("eligibility-test", Context.MODE_PRIVATE)
        var checks = 0
        // checks counts how often the device check runs. It must end at 1 across both mediators
        // built on this preferences file.
        val supported = DownloadsEligibilityMediator(preferences) { checks++; true }
        assertEquals(DownloadsEligibilityStatus.Eligible, supported.getEligibilityStatus())
        // This mediator's check returns false, yet it answers Eligible without the first check
        // running again. The first answer is kept in the shared preferences and read back here.
        assertEquals(DownloadsEligibilityStatus.Eligible, DownloadsEligibilityMediator(preferences) { false }.getEligibilityStatus())
        assertEquals(1, checks)
        // A different preferences file has no stored answer, so its check runs, and false gives
        // NotEligible.
        val other = context.getSharedPreferences("eligibility-test-2", Context.MODE_PRIVATE)
        assertEquals(DownloadsEligibilityStatus.NotEligible, DownloadsEligibilityMediator(other) { false }.getEligibilityStatus())
        // The app's module builds the mediator with the device check; it answers either way without failing.
        koin.koin.get<DownloadsEligibilityMediator>().getEligibilityStatus()
    }

    @Test
    fun settingsNavigationNumbersEachScreenAndResets() = runBlocking {
        val reducer = koin.koin.get<NavigationSettingsReducer>()
        // Each GoToAction numbers its screen with the next id. VideoQualityScreen becomes id 1,
        // then HomeScreen becomes id 2.
        reducer.dispatch(NavigationAction.GoToAction(DownloadsSettingsScreen.VideoQualityScreen()))
        assertEquals(DownloadsSettingsScreen.VideoQualityScreen(id = 1), reducer.state.first())
        reducer.dispatch(NavigationAction.GoToAction(DownloadsSettingsScreen.HomeScreen()))
        assertEquals(DownloadsSettingsScreen.HomeScreen(id = 2), reducer.state.first())
        // reset() brings the state back to a NoneScreen with its default id.
        reducer.reset()
        assertEquals(DownloadsSettingsScreen.NoneScreen(), reducer.state.first())
    }

    @Test
    fun downloadFailureMessages() {
        val mapper = EpisodeDownloadFailureMapper()
        fun episode(reason: DownloadCancelReason) =
            DownloadEpisode(OfflineVideoMetadata("v1", "Title"), DownloadItem("d1", reason))
        // Failed and Stopped carry their own text through as the message.
        assertEquals("no space", mapper.mapError(episode(DownloadCancelReason.Failed("no space"))).message)
        assertEquals("stopped", mapper.mapError(episode(DownloadCancelReason.Stopped("stopped"))).message)
        // Completed carries no text, so the mapper gives its fixed fallback message.
        assertEquals("Unknown download failure reason", mapper.mapError(episode(DownloadCancelReason.Completed)).message)
    }
}
