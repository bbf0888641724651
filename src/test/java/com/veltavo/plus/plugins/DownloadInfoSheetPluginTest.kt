package com.veltavo.plus.plugins

import com.veltavo.plus.di.AppOnBackendTest
import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCase
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.local.config.models.PlayerGpsConfig
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetAction
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetReducer
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import kotlinx.coroutines.launch
import com.veltavo.plus.infrastructure.plugins.PluginRegistry
import com.veltavo.plus.plugins.marketing.BranchPlugin
import com.veltavo.plus.plugins.timer.SessionTimerPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The plugins of plus/plugins, as the started app holds them: the start's plugin registry (whose
 * registerAll the application's onCreate ran) holds each of them; one entry point, the downloads'
 * info sheet: a sheet the reducer asks for opens over the resumed screen, and its "go to show"
 * action opens the show's page; the dialog entry point: a failed download's error dialog opens over
 * the resumed screen.
 */
class DownloadInfoSheetPluginTest : AppOnBackendTest() {
    @Test
    fun theStartsPluginRegistryHoldsThePlugins() {
        val plugins = PluginRegistry::class.java.getDeclaredField("plugins").apply { isAccessible = true }
            .get(koin.get<PluginRegistry>()) as Array<*>
        assertEquals(
            listOf(
                BranchPlugin::class, WorkLaunchPlugin::class, DownloadsPlugin::class, OfflinePlaybackPlugin::class,
                DownloadInfoSheetPlugin::class, DialogPlugin::class, SessionTimerPlugin::class,
            ),
            plugins.take(7).map { it!!::class },
        )
    }

    @Test
    fun theInfoSheetOpensTheShowPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reducer = GlobalContext.get().get<InfoSheetReducer>()
        activity.lifecycleScope.launch {
            reducer.dispatch(
                InfoSheetAction.ShowFromDownloadMetadata(
                    OfflineVideoMetadata("video-1", "Episode one"),
                    OfflineShowMetadata("show-1", "The show", "", analyticsId = "alt-1"),
                )
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag(ItemInfoDialog.TAG) as ItemInfoDialog
        sheet.requireView().requireViewById<Button>(R.id.itemInfoPrimaryAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LunaModalPortraitActivity::class.java.name, started.component?.className)
        val request = PageArguments.fromBundle(started.getBundleExtra("luna_page_arguments")).pageLoadRequest
        assertEquals(TemplateHookType.SHOW, request.hookType)
        assertEquals("show-1", request.url)
        assertEquals(listOf("alt-1"), request.segments)
    }

    @Test
    fun aFailedDownloadShowsItsErrorDialogOnTheResumedScreen() {
        // The screen shown (the dialog plugin follows the resumed one) while a signed-in user downloads.
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Base_Theme_IPTVLauncher) }.setup()
        loadKoinModules(module { factory<ConfigProvider> { ConfigProvider { PlayerGpsConfig(backend.baseUrl(), Build.VERSION.RELEASE, false) } } })
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        // Robolectric has no DRM: the device's Widevine check is taken as passed.
        app.getSharedPreferences(DownloadsEligibilityMediator.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean("downloads_eligible", true).commit()
        // The user's profile selected the app's way on a first launch (which fills the downloads' profile store).
        runBlocking { koin.get<LaunchDataStore>().observeFirstLaunch(true) }
        val selected = koin.get<LunaSdk>().profileFeature.getSelectedProfile().blockingGet().id
        runBlocking { koin.get<UpdateProfileUseCase>().updateProfile(selected, null).getOrThrow() }
        koin.get<DownloadInitializer>().initialize(app)
        val downloads = koin.get<DownloadManagerProvider>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            awaitMain { (downloads.getInitialisedState() as StateFlow<Boolean>).value }
            scope.launch {
                koin.get<DownloadProgressSource>().observeProgress(DownloadParamsModel("video-1", selected, DownloadAsset("video-1"))).catch { }.collect()
            }

            // The stand-in's licence server refuses, so the download fails: its error dialog opens over the screen.
            awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            assertEquals(
                app.getString(R.string.download_error_state_unknown_failed_title),
                ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString(),
            )
        } finally {
            scope.cancel()
            runBlocking { downloads.shutdown() }
        }
    }
}
