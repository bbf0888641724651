package com.veltavo.luna.mobile.presentation

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.ListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.LocalNavigationItem
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.mobile.ViewIds
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.presentation.views.MainActivityToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Start and browse jobs: the main screen the SDK opens makes one tab a nav item, starts at the tab
 * its intent names and switches tabs from the nav bar.
 */
class LunaMainActivityTabsTest : AppOnBackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** App screens as nav items (as the downloads, search and account items are), whose fragments need no backend. */
    @Test
    fun opensTheStartTabAndSwitchesTabsFromTheNavBar() {
        koin.get<LunaPreferences>().setNavigationItems(
            listOf(
                LocalNavigationItem("home", "Home", "Home", "home", "home", Fragment::class.java),
                LocalNavigationItem("downloads", "Downloads", "Downloads", "downloads", "downloads", ListFragment::class.java),
            ),
        )
        val intent = Intent(app, LunaMainPortraitActivity::class.java).putExtra(LunaSdk.EXTRA_START_TAB, 1)
        val activity = Robolectric.buildActivity(LunaMainPortraitActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navBar = activity.requireViewById<BottomNavigationView>(ViewIds.lunaNavBar)
        val holders = activity.supportFragmentManager.fragments.filterIsInstance<LunaBackstackHolderFragment>()

        assertEquals(listOf("Home", "Downloads"), titles(navBar))
        assertTrue(navBar.menu.getItem(1).isChecked)
        assertEquals(listOf(true, false), holders.map { it.isHidden })
        assertTrue(holders[1].childFragmentManager.fragments.single() is ListFragment)

        navBar.selectedItemId = 0
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(navBar.menu.getItem(0).isChecked)
        assertEquals(listOf(false, true), holders.map { it.isHidden })
        assertEquals(Fragment::class.java, holders[0].childFragmentManager.fragments.single().javaClass)
        // The app's toolbar follows the picked tab.
        assertEquals("Home", (activity.toolbar as MainActivityToolbar).title)
    }

    private fun titles(navBar: BottomNavigationView) = (0 until navBar.menu.size()).map { navBar.menu.getItem(it).title.toString() }
}
