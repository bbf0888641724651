package com.veltavo.plus.plugins

import com.veltavo.plus.di.AppOnBackendTest
import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetAction
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetReducer
import com.veltavo.plus.downloads.playback.ui.OfflinePlaybackActivity
import com.veltavo.plus.downloads.videos.presentation.viewmodels.DownloadsVideosViewModel
import com.veltavo.plus.di.awaitMain
import io.branch.referral.Branch
import org.json.JSONArray
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import kotlinx.coroutines.launch
import com.veltavo.plus.infrastructure.plugins.PluginRegistry
import com.veltavo.plus.plugins.marketing.BranchPlugin
import com.veltavo.plus.plugins.timer.SessionTimerPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The plugins of plus/plugins, as the started app holds them: the start's plugin registry (whose
 * registerAll the application's onCreate ran) holds each of them; the downloads' info sheet: a sheet
 * the reducer asks for opens over the resumed screen, and its "go to show" action opens the show's
 * page; the offline playback entry point; the marketing plugin's identity at a sign-in. Elsewhere: the
 * dialog plugin's error dialog (DownloadOnBackendTest), work launch (WorkLaunchOnTelevisionTest), the
 * identity at a signed-in restart (SignedInRestartTest), the timer (SessionTimerFromTheStartTest).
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
    fun aDownloadsCardClickOpensTheOfflinePlayerOverTheResumedScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The downloads screen's card click (the ids of the download the card shows) opens the playback screen.
        koin.get<DownloadsVideosViewModel>().onCardClick("video-1", "video-1", "video-1")
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(OfflinePlaybackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun onAPlayerScreenTheOfflinePlayerOpensOnceThePlayerIsGone() {
        startTheSdkOnline()
        val player = openModalPage("/watch/the-delta")
        koin.get<DownloadsVideosViewModel>().onCardClick("video-1", "video-1", "video-1")

        // A player screen is finished first, so that the offline player doesn't stack on it.
        awaitMain { player.get().isFinishing }
        assertNull(shadowOf(player.get()).peekNextStartedActivity())
        player.pause().stop().destroy()
        awaitMain { shadowOf(player.get()).peekNextStartedActivity() != null }
        assertEquals(OfflinePlaybackActivity::class.java.name, shadowOf(player.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun aSignInGivesBranchTheUsersIdentity() {
        branchAsOnADevice(RuntimeEnvironment.getApplication())
        startTheSdkOnline()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()

        awaitMain { branchIdentities().isNotEmpty() }
        assertEquals(listOf("dplus_user-1"), branchIdentities())
    }
}

/**
 * Branch as in a device's new process: a new Branch SDK (this JVM keeps the one an earlier test's app made), and the
 * manifest's INTERNET permission granted at install, which the SDK checks first (Robolectric grants none).
 */
internal fun branchAsOnADevice(app: Application) {
    Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
}

/**
 * The identities of the identify requests the Branch SDK holds: with no Branch key (the manifest's is empty) no
 * session starts, so the SDK keeps its requests, persisted.
 */
internal fun branchIdentities(): List<String> {
    val queue = RuntimeEnvironment.getApplication().getSharedPreferences("BNC_Server_Request_Queue", Context.MODE_PRIVATE)
    val requests = JSONArray(queue.getString("BNCServerRequestQueue", "[]")).let { all -> (0 until all.length()).map(all::getJSONObject) }
    return requests.filter { it.getString("REQ_POST_PATH") == "v1/profile" }.map { it.getJSONObject("REQ_POST").getString("identity") }
}
