package com.veltavo.plus.presentation.activities

import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Settings and info job: the app info screen shows the app's version and the device's. */
class SettingsScreensTest : AppOnBackendTest() {
    @Test
    fun appInfoShowsTheAppsVersionAndTheDevice() {
        val info = Robolectric.buildActivity(AppInfoActivity::class.java).setup().get()
        awaitMain { info.requireViewById<TextView>(R.id.appVersion).text.isNotEmpty() }
        assertTrue("17.6.4" in info.requireViewById<TextView>(R.id.appVersion).text)
        assertTrue(info.requireViewById<TextView>(R.id.osVersion).text.isNotEmpty())
    }
}
