package com.veltavo.plus.ui.components.views

import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.awaitPausing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * My list job: a page's series hero (the backend's show item, built by the app's hero template, its button's view model
 * from the app's graph) shows the my-list button to a signed-in user; a tap adds the show to the user's list at the
 * backend; the page opened again shows it added, and a tap there removes it.
 */
class MyListFromTheStartTest : AppOnBackendTest() {
    @Test
    fun theHerosButtonAddsTheShowToMyListAndRemovesItAgain() {
        startTheSdkOnline()
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        val screen = openModalPage("/series/river-cities").get()
        val hero = { views(screen.window.decorView).firstOrNull { it.javaClass.simpleName.endsWith("HeroView") } }
        awaitPausing { hero() != null }
        val button = views(hero()!!).filterIsInstance<MyListButton>().single()

        // Signed in: the button shows.
        awaitMain { button.visibility == View.VISIBLE && button.viewModel != null }
        button.performClick()
        awaitMain { button.isFavorite && button.isEnabled }
        assertEquals(listOf("show-1"), backend.favorites("user-1"))

        // The page opened again shows the show as on the list, as the backend has it; a tap removes it.
        val again = openModalPage("/series/river-cities").get()
        val heroAgain = { views(again.window.decorView).firstOrNull { it.javaClass.simpleName.endsWith("HeroView") } }
        awaitPausing { heroAgain() != null }
        val buttonAgain = views(heroAgain()!!).filterIsInstance<MyListButton>().single()
        awaitMain { buttonAgain.visibility == View.VISIBLE && buttonAgain.viewModel != null }
        assertTrue(buttonAgain.isFavorite)
        buttonAgain.performClick()
        awaitMain { !buttonAgain.isFavorite && buttonAgain.isEnabled }
        assertTrue(backend.favorites("user-1").isEmpty())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
