package com.veltavo.plus.ui.components.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.di.drawnContrast
import com.veltavo.plus.ui.components.views.contentgrid.cards.StandardCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * My list job: the show's page, opened from its card on the main screen's Shows tab, has a series hero (the backend's
 * show item, built by the app's hero template, its button's view model from the app's graph) that shows the my-list
 * button to a signed-in user; a tap adds the show to the user's list at the backend; the page opened again shows it
 * added, and a tap there removes it. The button's icon is drawn, reads on the dark page, and changes with each tap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyListFromTheStartTest : AppOnBackendTest() {
    /** The show's page holds the show's series hero above its episodes. */
    override val backendData by lazy {
        File.createTempFile("backend-show-hero", ".json").apply {
            deleteOnExit()
            writeText(super.backendData.readText().replace("""{"type": "item", "id": "item-episodes"}]""", """{"type": "item", "id": "item-series-hero"}, {"type": "item", "id": "item-episodes"}]"""))
        }
    }

    @Test
    fun theHerosButtonAddsTheShowToMyListAndRemovesItAgain() {
        startTheSdkOnline()
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        val main = openMainScreen("Shows")
        val button = showPagesButton(main.window.decorView)

        // Signed in: the button shows, its icon drawn where the page shows it; a tap changes it.
        awaitMain { button.visibility == View.VISIBLE && button.viewModel != null }
        val notAdded = icon(button)
        button.performClick()
        awaitMain { button.isFavorite && button.isEnabled }
        assertEquals(listOf("show-1"), backend.favorites("user-1"))
        val added = icon(button)
        assertTrue("the icon changes", notAdded != added)

        // Back on the tab, the card opens the page again: it shows the show as on the list, as the backend has it; a tap removes it.
        main.onBackPressedDispatcher.onBackPressed()
        val buttonAgain = showPagesButton(main.window.decorView)
        awaitMain { buttonAgain.visibility == View.VISIBLE && buttonAgain.viewModel != null }
        assertTrue(buttonAgain.isFavorite)
        assertTrue("the added icon", added == icon(buttonAgain))
        buttonAgain.performClick()
        awaitMain { !buttonAgain.isFavorite && buttonAgain.isEnabled }
        assertTrue(backend.favorites("user-1").isEmpty())
        assertTrue("the icon to add", notAdded == icon(buttonAgain))
    }

    /** Taps the show's card on [screen] and waits for its page's hero; its my-list button. */
    private fun showPagesButton(screen: View): MyListButton {
        val card = { views(screen).filterIsInstance<StandardCardView>().firstOrNull { it.isShown && views(it).mapNotNull { v -> (v as? TextView)?.text?.toString() }.filter(String::isNotEmpty) == listOf("River Cities") } }
        awaitPausing { card() != null }
        card()!!.performClick()
        val hero = { views(screen).firstOrNull { it.isShown && it.javaClass.simpleName.endsWith("HeroView") } }
        awaitPausing { hero() != null }
        return views(hero()!!).filterIsInstance<MyListButton>().single()
    }

    /** The icon's pixels as drawn, once it has an opaque one that reads on the page around it (3:1, as for an icon). */
    private fun icon(button: MyListButton): List<Int> {
        val shot = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        assertTrue("no opaque pixel", pixels.any { it ushr 24 == 0xFF })
        val around = Rect().also(button::getGlobalVisibleRect).apply { right += button.width }
        assertTrue("contrast ${button.drawnContrast(around)}", button.drawnContrast(around) >= 3.0)
        return pixels.toList()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
