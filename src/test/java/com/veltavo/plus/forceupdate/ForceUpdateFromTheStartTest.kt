package com.veltavo.plus.forceupdate

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.stubs.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The backend's config names an Android version above the app's own (17.6.4): the launch stops at the update notice. */
class ForceUpdateFromTheStartTest : AppOnBackendTest() {

    override val backendData: File = File.createTempFile("backend-force-update", ".json").apply {
        deleteOnExit()
        val data = JsonParser.parseString(File(BackendStandIn.DEFAULT_DATA).readText()).asJsonObject
        // The first resource typed "config" gets the versions object under attributes.config;
        // first throws if the data has no such resource.
        data.getAsJsonArray("resources").map { it.asJsonObject }.first { it["type"].asString == "config" }
            .getAsJsonObject("attributes").getAsJsonObject("config")
            .add("versions", JsonObject().apply { addProperty("android", "99.0.0") })
        writeText(data.toString())
    }

    @Test
    fun aNewerRequiredVersionShowsTheUpdateScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val update = splash.findViewById<View>(R.id.update_button)!!
        awaitMain { update.visibility == View.VISIBLE }
        assertEquals(splash.getString(R.string.splash_update_message), splash.findViewById<TextView>(R.id.error_text)!!.text.toString())
        assertFalse(splash.findViewById<View>(R.id.signIn)!!.isShown)
        // No activity is started, so the launch goes no further than the splash.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** A backend that has no config of the app's name: a signed-out user is stopped with the offer to sign in. */
    @Test
    fun aMissingConfigShowsTheGeoblockedScreenWithItsSignIn() {
        val data = File.createTempFile("backend-geoblocked", ".json").apply {
            deleteOnExit()
            // Gson's toString writes compact JSON with no spaces, so this pattern matches the
            // config resource written above.
            writeText(backendData.readText().replace("\"type\":\"config\"", "\"type\":\"other\""))
        }
        val geoblocked = BackendStandIn(0, data).also(::pointTheAppAt)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val signIn = splash.findViewById<View>(R.id.signIn)!!
            awaitMain { signIn.isShown }
            assertEquals(splash.getString(R.string.splash_error_message_header_geoblocking), splash.findViewById<TextView>(R.id.error_text_header)!!.text.toString())
            assertFalse(splash.findViewById<View>(R.id.update_button)!!.isShown)
        } finally {
            geoblocked.stop()
        }
    }
}
