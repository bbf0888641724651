/*
 * Runs the splash activity under Robolectric with a local config whose region is empty and whose
 * url points at the test backend. Without a saved territory, the splash shows
 * TerritoryPickerDialogFragment. A click on a picker button finishes the splash and starts a new
 * one. The new splash goes on to LunaMainActivity or a subclass, and the chosen code is cached in
 * HomeTerritoryRepository. With a saved territory, the splash moves on and the picker fragment is
 * not found.
 */
package com.veltavo.plus.territorypicker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.plus.territorypicker.ui.TerritoryPickerDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's own config names no region, so the start asks the user for a home territory. */
class TerritoryPickerFromTheStartTest : AppOnBackendTest() {

    @Before
    fun theAppHasNoRegionOfItsOwn() {
        loadKoinModules(module {
            single<LocalConfigDataSource> {
                // Copies the provider's config and changes only url and region, so every other
                // setting keeps its provided value.
                LocalConfigDataSource { DplusApacConfigProvider().config.copy(url = backend.baseUrl(), region = "") }
            }
        })
    }

    @Test
    fun aStartWithoutATerritoryShowsThePickerAndGoesOnWithTheChosenOne() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The backend's territory picker offers in, id and ph.
        val choices = { pickerButtons(splash) }
        // pickerButtons returns an empty list until the fragment and its list view exist, so the
        // test polls until three buttons are present.
        awaitPausing { choices().size == 3 }
        assertEquals(listOf("India", "Indonesia", "Philippines"), choices().map { it.text.toString() })
        // Index 1 is Indonesia, so the cached territory checked at the end is id.
        choices()[1].performClick()
        awaitPausing { splash.isFinishing }
        // The splash starts again and goes on to the next screen with the chosen territory kept.
        val restarted = shadowOf(splash).nextStartedActivity
        // The restart is the next intent the finished splash started; building a new splash from
        // that same intent replays it.
        assertEquals(SplashActivity::class.java.name, restarted.component?.className)
        assertNextScreenIsTheMainOne(Robolectric.buildActivity(SplashActivity::class.java, restarted).setup().get())
        assertEquals("id", runBlocking { koin.get<HomeTerritoryRepository>().fetchCachedTerritory() })
    }

    @Test
    fun aSavedTerritoryGoesOnWithoutThePicker() {
        // Saving ph before the splash is built means the start finds a cached territory.
        runBlocking { koin.get<HomeTerritoryRepository>().saveTerritory("ph") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNextScreenIsTheMainOne(splash)
        // Looks up the picker by the same TAG that pickerButtons uses; null means no such fragment
        // is in the manager.
        assertNull(splash.supportFragmentManager.findFragmentByTag(TerritoryPickerDialogFragment.TAG))
    }

    private fun pickerButtons(splash: SplashActivity): List<Button> {
        // Each missing step (the fragment, its view or its list layout) returns an empty list, so
        // a polling caller just sees zero buttons.
        val picker = splash.supportFragmentManager.findFragmentByTag(TerritoryPickerDialogFragment.TAG) ?: return emptyList()
        val list = picker.view?.findViewById<LinearLayout>(R.id.territory_picker_list) ?: return emptyList()
        // Only Button children count; any other views in the list are skipped.
        return list.children.filterIsInstance<Button>().toList()
    }

    /** Offline, a guest's next screen is the main one. */
    private fun assertNextScreenIsTheMainOne(splash: Activity) {
        // Polls for up to 20 seconds of wall time. Each pass advances the main looper's clock by
        // 200 ms so delayed posts run, sleeps 50 ms for background threads, then checks for a
        // started activity.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            next = shadowOf(splash).nextStartedActivity
        }
        // The started class is loaded by name and must be LunaMainActivity or a subclass; on a
        // timeout next stays null and the test fails at the !!.
        assertTrue(LunaMainActivity::class.java.isAssignableFrom(Class.forName(next!!.component!!.className)))
    }
}
