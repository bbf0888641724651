package com.veltavo.plus.ui.components.views

import android.view.View
import androidx.activity.ComponentActivity
import com.veltavo.luna.core.models.data.Channel2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.factories.hero.HeroTemplateFactory
import com.veltavo.plus.ui.components.views.hero.DefaultHeroView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * My list job: a show's primary hero (built by the app's hero template, its button's view model from the app's graph)
 * shows the my-list button to a signed-in user; a tap adds the show to the user's list at the backend, a second removes it.
 */
class MyListFromTheStartTest : AppOnBackendTest() {
    @Test
    fun theHerosButtonAddsTheShowToMyListAndRemovesItAgain() {
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val item = CollectionItem("ci-s1", ComponentType.MovieKind, collectionId = "col-episodes",
            channel2 = Channel2(id = "show-1", name = "River Cities"))
        val component = HeroTemplateFactory().buildPage("hero-primary").apply { componentItems = listOf(item) }
        val renderer = component.templates.single()
        val hero = renderer.createViewHolder(componentArguments(activity)).apply { bind(renderer) }.itemView as DefaultHeroView
        val button = hero.binding.myListButton

        // Signed in: the button shows.
        awaitMain { button.visibility == View.VISIBLE && button.viewModel != null }
        button.performClick()
        awaitMain { button.isFavorite && button.isEnabled }
        assertEquals(listOf("show-1"), backend.favorites("user-1"))

        button.performClick()
        awaitMain { !button.isFavorite && button.isEnabled }
        assertTrue(backend.favorites("user-1").isEmpty())
    }
}
