/*
 * Builds a DeepLinkRouter over a fixed list of handlers and a DeepLinkPreferences store, then
 * feeds it VIEW intents. The tests check three things: a handled app link is saved and read back
 * by a new router; web links resolve by handler order, with the locale segment dropped and the
 * season segment cut off; and an intent without a link clears the saved route.
 */
package com.veltavo.plus.deeplink

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.veltavo.plus.infrastructure.deeplink.AccountDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.HomeDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.HomeSchemeDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.MyListDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.ReviewDeepLinkUtils
import com.veltavo.plus.infrastructure.deeplink.SeasonHostDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.SeasonSchemeDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.ShowsDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.ShowsSchemeDeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    private val context = RuntimeEnvironment.getApplication()

    // The resolvers in the order the app's module lists them (those that need no other services).
    private fun newRouter() = DeepLinkRouter(
        listOf(
            HomeDeepLinkHandler(),
            AccountDeepLinkHandler(),
            HomeSchemeDeepLinkHandler("https"),
            ShowsDeepLinkHandler(),
            MyListDeepLinkHandler(),
            ShowsSchemeDeepLinkHandler("https"),
            SeasonSchemeDeepLinkHandler(true, "https"),
            SeasonHostDeepLinkHandler(true, "https"),
        ),
        DeepLinkPreferences(context, Gson())
    )

    /**
     * Each test link arrives as an ACTION_VIEW intent carrying the parsed URI.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun appLinkIsResolvedAndKeptForTheNextStart() {
        newRouter().handleIntent(view("exampleapp://my-list"))

        // A new router reads the route back from preferences, as after a process restart.
        val saved = newRouter().getSavedRoute()!!
        assertEquals("/my-list", saved.url)
        assertEquals("my-list", saved.name)
        // The my-list route comes back marked not valid, unlike the season web route below.
        assertFalse(saved.isValid)
    }

    @Test
    fun webLinksFollowHandlerOrderLocaleAndSeasonRules() {
        val router = newRouter()
        // The locale prefix is dropped and the shows handler comes before the season handler.
        assertEquals("/shows", router.resolveRoute(view("https://www.example.com/en/shows"))!!.url)

        val season = router.resolveRoute(view("https://www.example.com/en/shows/some-show/season-2"))!!
        // The season segment is cut off, leaving the show's path.
        assertEquals("/shows/some-show", season.url)
        assertTrue(season.isValid)

        // An unknown app link has no handler.
        assertNull(router.resolveRoute(view("exampleapp://unknown")))
    }

    @Test
    fun intentWithoutLinkClearsTheSavedRoute() {
        val router = newRouter()
        router.handleIntent(view("https://www.example.com/review"))
        // The review link is saved as the router's route; a MAIN intent with no data then removes
        // it, so both checks below flip.
        assertTrue(ReviewDeepLinkUtils.isReviewDeepLink(router))

        router.handleIntent(Intent(Intent.ACTION_MAIN))
        assertNull(router.getSavedRoute())
        assertFalse(ReviewDeepLinkUtils.isReviewDeepLink(router))
    }
}
