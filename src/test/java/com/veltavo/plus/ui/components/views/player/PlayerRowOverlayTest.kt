package com.veltavo.plus.ui.components.views.player

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.ui.components.views.PlayerContainerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The player row's overlays, on the backend's video pages the page navigation opens from the app's start. */
class PlayerRowOverlayTest : AppOnBackendTest() {
    /** Overlays job: the page of a video that is not live shows its player row's overlay in place of the video. */
    @Test
    fun aPageOfAVideoThatIsNotLiveShowsThePlayerRowsOverlay() {
        startTheSdkOnline()
        val screen = openModalPage("/watch/the-delta").get()
        val player = { find(screen.window.decorView) { it is PlayerContainerView } }

        // The overlay is bound to the video (its close button set up) and shown; the video container is hidden.
        awaitPausing { player()?.findViewById<View>(R.id.crossButton)?.hasOnClickListeners() == true }
        assertTrue(player()!!.findViewById<View>(R.id.errorOverlayView)!!.isShown)
        assertFalse(player()!!.findViewById<View>(R.id.videoContainerView)!!.isShown)
    }

    /** The sports branch: the page of a sports video that is not live shows the row's event overlay instead. */
    @Test
    fun aPageOfASportsVideoThatIsNotLiveShowsTheEventOverlay() {
        startTheSdkOnline()
        val screen = openModalPage("/watch/final-match").get()
        val overlay = { find(screen.window.decorView) { it.id == R.id.sportsOverlayView } }

        awaitPausing { overlay()?.findViewById<View>(R.id.crossButton)?.hasOnClickListeners() == true }
        assertTrue(overlay()!!.isShown)
        assertFalse(find(screen.window.decorView) { it.id == R.id.videoContainerView }!!.isShown)
    }

    /**
     * Its subscription state: the overlay's own event runs the viewer's restore (a signed-out viewer's purchases, a signed-in
     * one's profiles), and the overlay leaves its spinner for the state that comes out, showing no button that state leaves unwired.
     */
    @Test
    fun theOverlayShowsTheViewersSubscriptionState() {
        startTheSdkOnline()
        for (signedIn in listOf(false, true)) {
            if (signedIn) koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
            val screen = openModalPage("/watch/the-delta").get()
            val overlay = { find(screen.window.decorView) { it.id == R.id.errorOverlayView } }
            awaitPausing { overlay()?.findViewById<View>(R.id.loadingSpinner)?.isShown == false }
            assertEquals(screen.getString(R.string.player_overlay_provider_contact_error), overlay()!!.findViewById<TextView>(R.id.overlayErrorText)!!.text.toString())
            assertTrue(listOf(R.id.overlayLeftButton, R.id.overlayCenterButton, R.id.overlayRightButton).none { overlay()!!.findViewById<View>(it)!!.isShown })
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
