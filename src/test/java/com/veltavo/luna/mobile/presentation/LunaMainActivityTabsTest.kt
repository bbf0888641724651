package com.veltavo.luna.mobile.presentation

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.ListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.core.models.domain.LocalNavigationItem
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.di.lunaModules
import com.veltavo.luna.mobile.ViewIds
import com.veltavo.luna.mobile.di.scrollableNavBarModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Start and browse jobs: the main screen the SDK opens makes one tab a nav item, starts at the tab
 * its intent names and switches tabs from the nav bar. The items are app screens (as the downloads,
 * search and account items are), whose fragments need no backend.
 */
@RunWith(RobolectricTestRunner::class)
class LunaMainActivityTabsTest {
    @Before
    fun setUp() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(lunaModules + scrollableNavBarModules + googleBillingModule())
        }.koin
        koin.get<LunaPreferences>().setNavigationItems(
            listOf(
                LocalNavigationItem("home", "Home", "Home", "home", "home", Fragment::class.java),
                LocalNavigationItem("downloads", "Downloads", "Downloads", "downloads", "downloads", ListFragment::class.java),
            ),
        )
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensTheStartTabAndSwitchesTabsFromTheNavBar() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LunaMainPortraitActivity::class.java)
            .putExtra(LunaSdk.EXTRA_START_TAB, 1)
        val activity = Robolectric.buildActivity(LunaMainPortraitActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navBar = activity.requireViewById<BottomNavigationView>(ViewIds.lunaNavBar)
        val holders = activity.supportFragmentManager.fragments.filterIsInstance<LunaBackstackHolderFragment>()

        assertEquals(listOf("Home", "Downloads"), (0 until navBar.menu.size()).map { navBar.menu.getItem(it).title.toString() })
        assertTrue(navBar.menu.getItem(1).isChecked)
        assertEquals(listOf(true, false), holders.map { it.isHidden })
        assertTrue(holders[1].childFragmentManager.fragments.single() is ListFragment)

        navBar.selectedItemId = 0
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(navBar.menu.getItem(0).isChecked)
        assertEquals(listOf(false, true), holders.map { it.isHidden })
        assertEquals(Fragment::class.java, holders[0].childFragmentManager.fragments.single().javaClass)
    }
}
