package com.veltavo.plus.plugins

import com.veltavo.plus.di.AppOnBackendTest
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
 * action opens the show's page (the dialog entry point's error dialog: DownloadOnBackendTest).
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
}
