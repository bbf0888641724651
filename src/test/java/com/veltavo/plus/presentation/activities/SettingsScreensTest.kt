/*
 * Opens the about, app settings and app info screens with Robolectric, reads what they show and
 * follows clicks into the activities they start. rows waits for the recycler view to bind enough
 * view holders before a test touches them, since these lists fill asynchronously. Tests on the
 * screens that use the backend open the realm first; the app info test does not.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.utils.DynamicSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Settings and info job: the account menu's about, app settings and app info screens (opened as the menu opens them)
 * show their content; an about link opens the web view page with its title.
 */
class SettingsScreensTest : AppOnBackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Walks children by index and returns the texts of all descendant TextViews in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.rows(count: Int): List<View> {
        // Waits until at least count items exist and the first count positions have view holders.
        // The result covers every position that has a holder at that moment and skips unbound
        // ones, so it holds at least count rows but may be shorter than the adapter's item count.
        awaitMain { (adapter?.itemCount ?: 0) >= count && (0 until count).all { findViewHolderForAdapterPosition(it) != null } }
        return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    @Test
    fun aboutListsTheBackendsLinksAndALinkOpensItsWebPage() {
        openRealm()
        val about = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().get()
        // The backend's about menu (its one link), then the app's version.
        val rows = about.requireViewById<RecyclerView>(R.id.aboutLinksRecyclerView).rows(2)
        // Blank texts are dropped so empty labels in the row layout do not affect the comparison.
        assertEquals(listOf("Terms of Use"), texts(rows[0]).filter { it.isNotBlank() })
        assertTrue(texts(rows[1]).any { "17.6.4" in it })

        rows[0].performClick()
        // first drains the started intents until it reaches the web view one, and throws if there
        // is none. It does not wait, so the click must start that activity synchronously.
        val page = generateSequence { shadowOf(about).nextStartedActivity }.first { it.component?.className == WebViewActivity::class.java.name }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        // The page loads after setup, so the URL is polled before it is compared with the
        // backend's terms path.
        awaitMain { shadowOf(web.requireViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        assertEquals(backend.baseUrl() + "terms", shadowOf(web.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Terms of Use", web.requireViewById<TextView>(R.id.webViewModalToolbarTitle).text.toString())
    }

    @Test
    fun appSettingsListsItsEntriesAndNotificationsOpensTheSystemsPage() {
        openRealm()
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java)).setup().get()
        val rows = settings.requireViewById<RecyclerView>(R.id.settingsLinksRecyclerView).rows(2)
        rows[0].performClick()
        // Peeking leaves the intent queued for the read on the next line.
        awaitMain { shadowOf(settings).peekNextStartedActivity() != null }
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.action)
        assertEquals(app.packageName, opened.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    /** Stream over cellular: each tap on its row turns the switch, and the setting the player reads, over. */
    @Test
    fun streamOverCellularTurnsTheSwitchAndTheStoredSettingOffAndOn() {
        openRealm()
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java)).setup().get()
        // The second row is the cellular one, and its first child takes the taps.
        val row = settings.requireViewById<RecyclerView>(R.id.settingsLinksRecyclerView).rows(2)[1] as ViewGroup
        // The setting starts on, so the first tap turns it off and the second turns it on again.
        // Each pass checks the switch and the stored setting together as a pair.
        for (on in listOf(false, true)) {
            row.getChildAt(0).performClick()
            assertEquals(on to on, row.requireViewById<SwitchCompat>(R.id.cellularSwitch).isChecked to DynamicSettings.INSTANCE.isStreamOverMobileNetwork())
        }
    }

    @Test
    fun appInfoShowsTheAppsVersionAndTheDevice() {
        val info = Robolectric.buildActivity(AppInfoActivity::class.java).setup().get()
        // The version text is filled after setup, so it is awaited before the contains check.
        awaitMain { info.requireViewById<TextView>(R.id.appVersion).text.isNotEmpty() }
        assertTrue("17.6.4" in info.requireViewById<TextView>(R.id.appVersion).text)
        assertTrue(info.requireViewById<TextView>(R.id.osVersion).text.isNotEmpty())
    }
}
