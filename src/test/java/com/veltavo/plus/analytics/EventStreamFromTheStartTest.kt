package com.veltavo.plus.analytics

import android.app.Application
import com.veltavo.luna.LunaSdk
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.plus.di.awaitMain
import com.veltavo.videoplayer.common.core.PlayerState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.discoveryplus.mobile.apac.R
import org.junit.Test
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.presentation.fragments.SearchFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.widget.Button
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.presentation.activities.PaywallActivity
import com.veltavo.plus.presentation.activities.ChangeEmailActivity
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.plus.presentation.activities.PricePlanActivity
import com.veltavo.plus.presentation.activities.PurchaseConfirmationActivity
import com.veltavo.stubs.billing.BillingServiceStandIn
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.android.controller.ActivityController
import com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity

/**
 * Analytics jobs (event stream, trackers), on the app's start: the event stream plugin the app's players get
 * (PlaybackEventsTracker's, which the offline player's controller registers and the online player's event stream
 * plugin hands its events to) turns the player's states into playback events, which the app's analytics service posts
 * to the config's events endpoint; the screens' trackers
 * (browse, click, search, form, purchase) post theirs there too.
 */
class EventStreamFromTheStartTest : AppOnServedStreamsTest() {
    // The page of video-1 plays it in its player row (as it does a live video).
    override val backendData by lazy { super.backendData.apply { writeText(readText().replaceFirst("\"videoType\": \"EPISODE\"", "\"videoType\": \"LIVE\"")) } }

    @Before
    fun signIn() {
        // The store is the billing stand-in (an account that has paid for nothing), made before the realm step sets up its purchase feature.
        loadKoinModules(listOf(googleBillingModule(), module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }))
        // Signed in, with the config loaded, as the splash leaves the app (events go out for a signed-in user).
        openRealm()
        runBlocking { koin.get<LoadConfigUseCase>().loadConfig().getOrThrow() }
        koin.get<LunaSdk>().loginFeature
            .loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
    }

    /** The browse tracker, fed by the app's page screen: opening a page posts its browse event. */
    @Test
    fun aPageScreenPostsItsBrowseEvent() {
        showThePage("/epg")
        val browse = backend.receivedEvents().first { it.path("type").asText() == "browse" }.path("payload")
        assertTrue(browse.toString(), browse.path("screenURI").asText().endsWith("epg"))
    }

    /** Shows the app's page screen for [url], until its browse event is posted. */
    private fun showThePage(url: String) {
        showPageScreen(url)
        val received = backend.receivedEvents()
        awaitMain { received.any { it.path("type").asText() == "browse" } }
    }

    /** The page of video-1 opened through the app's page navigation; its player row's play is pressed once the video is ready. */
    private fun playTheVideoOnItsPage(): ActivityController<LunaModalPortraitActivity> {
        goOnline()
        // The splash's SDK steps: load the config, then set up the features (they register the player plugins).
        val initializer = koin.get<LunaSdkInitializer>()
        var ready = false
        initializer.initialize().andThen(initializer.setUpFeatures()).subscribe({ ready = true }, { throw it })
        awaitMain { ready }
        val page = openModalPage("/watch/the-delta")
        val player = { page.get().findViewById<VideoContainerView>(R.id.videoContainerView) }
        // The row waits for the viewer, who presses play once the video is ready.
        awaitPlayer { player()?.playerState == PlayerState.Ready }
        player()!!.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play_pause)!!.performClick()
        return page
    }

    /** The playback events posted: each goes out in a batch of its own, so they are put in the order the app stamped them. */
    private fun postedPlayback() =
        backend.receivedEvents().filter { it.path("type").asText() == "playback" }.sortedBy { it.path("timestamp").asLong() }.map { it.path("payload") }

    /** The online player's events, fed by a page's player row: the video played to its end posts its playback events. */
    @Test
    fun aVideoPlayedOnAPagePostsItsPlaybackEvents() {
        playTheVideoOnItsPage()

        awaitPausing { postedPlayback().map { it.path("action").asText() }.containsAll(listOf("START", "COMPLETE")) }
        val playback = postedPlayback()
        assertEquals(listOf("START", "COMPLETE"), playback.map { it.path("action").asText() }.filter { it == "START" || it == "COMPLETE" })
        assertEquals("video-1", playback.first().path("videoId").asText())
    }

    /** Closing the screen of a playing video (the clock stopped, so it is still playing) posts the video's STOP. */
    @Test
    fun closingAPlayingVideosScreenPostsItsStop() {
        val page = playTheVideoOnItsPage()
        awaitMain { postedPlayback().any { it.path("action").asText() == "START" } }
        page.get().finish()
        page.pause().stop().destroy()

        awaitMain { postedPlayback().any { it.path("action").asText() == "STOP" } }
        assertEquals("video-1", postedPlayback().single { it.path("action").asText() == "STOP" }.path("videoId").asText())
    }

    /** The click tracker, fed by the paywall: its "manage account" button posts a click event. */
    @Test
    fun aPaywallButtonPostsItsClickEvent() {
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java).setup().get()
        val button = paywall.findViewById<Button>(R.id.manage_account)!!
        button.performClick()

        val received = backend.receivedEvents()
        awaitMain { received.any { it.path("type").asText() == "interactionClick" } }
        val click = received.first { it.path("type").asText() == "interactionClick" }.path("payload")
        assertEquals(PayloadElementType.CONTINUE.value, click.path("element").asText())
        assertEquals(button.text.toString(), click.path("targetText").asText())
    }

    /** The search tracker, fed by the search screen: a typed query posts a search event. */
    @Test
    fun aSearchQueryPostsItsSearchEvent() {
        val connectivity = koin.get<Application>().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val initialized = koin.get<LunaSdkInitializer>().initialize().test()
        awaitMain { initialized.completions() + initialized.errorCount() > 0 }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val search = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()
        awaitMain { search.viewModel.lunaComponents.isNotEmpty() }
        activity.requireViewById<EditText>(R.id.searchTextView).setText("delta")

        val received = backend.receivedEvents()
        awaitMain { received.any { it.path("type").asText() == "search" } }
        val payload = received.first { it.path("type").asText() == "search" }.path("payload")
        assertEquals("delta", payload.path("searchTerm").asText())
    }

    /** The form tracker, fed by the change-email screen: cancelling the form posts it as abandoned, with the page shown last as its form id. */
    @Test
    fun aCancelledEmailChangePostsItsFormEvent() {
        showThePage("/epg")
        val screen = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()
        screen.requireViewById<Button>(R.id.change_email_cancel_button).performClick()

        val received = backend.receivedEvents()
        awaitMain { received.any { it.path("type").asText() == "form" } }
        val form = received.first { it.path("type").asText() == "form" }.path("payload")
        assertEquals("ABANDON", form.path("action").asText())
        assertEquals("changeUsername", form.path("field").asText())
        assertEquals("/epg", form.path("formId").asText())
    }

    /**
     * The purchase tracker, fed by the price plan screen: picking a plan and buying it on the confirmation screen
     * (answered unpaid by the store) posts the plan's purchase events, from its selection to the failed purchase.
     */
    @Test
    fun aPurchaseAttemptPostsItsPurchaseEvents() {
        val screen = Robolectric.buildActivity(PricePlanActivity::class.java).setup().get()
        awaitMain { !screen.requireViewById<TextView>(R.id.button_second_price_plan).text.isNullOrEmpty() }
        (screen.requireViewById<RadioGroup>(R.id.radioGroup).getChildAt(1) as RadioButton).isChecked = true
        screen.requireViewById<View>(R.id.buttonContinue).performClick()
        // The pick opens the confirmation screen the app configured (from a background job).
        var confirmation: Intent? = null
        awaitMain {
            confirmation = generateSequence { shadowOf(screen).nextStartedActivity }
                .firstOrNull { it.component?.className == PurchaseConfirmationActivity::class.java.name }
            confirmation != null
        }
        Robolectric.buildActivity(PurchaseConfirmationActivity::class.java, confirmation).setup()

        // The events go out in batches of their own, so their order of arrival is not checked.
        val received = backend.receivedEvents()
        val attempt = {
            received.filter { it.path("type").asText() == "purchase" }.map { it.path("payload") }
                .filter { it.path("action").asText() != "PRODUCT_IMPRESSION" }
        }
        val expected = setOf("PRODUCT_SELECT", "PURCHASE_INITIATE", "PURCHASE_FAILURE")
        awaitMain { attempt().map { it.path("action").asText() }.containsAll(expected) }
        assertEquals(expected, attempt().map { it.path("action").asText() }.toSet())
        assertEquals(setOf("premium_yearly"), attempt().map { it.path("product").path("productId").asText() }.toSet())
    }
}
