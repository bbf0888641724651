/*
 * Binds the primary hero template's single renderer to one item at a time under Robolectric, with
 * the app graph from AppOnBackendTest, and reads the hero view's binding. The first test checks
 * the show's text and waits for the call to action that depends on sign-in state. The second binds
 * the same holder first to a sports match and then to an episode. The third binds a
 * DefaultHeroView directly through heroItemsMapper, first to a show and then to a link, then sends
 * one visibility event to see which model is marked expanded.
 */
package com.veltavo.plus.ui.components.factories.hero

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Channel2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.presentation.ViewEvent
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.mappers.heroItemsMapper
import com.veltavo.plus.ui.components.views.hero.DefaultHeroView
import com.veltavo.plus.ui.components.views.hero.HeroEpisodeView
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlinx.coroutines.flow.MutableSharedFlow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * Browse job: a page's primary hero shows its show, with the call-to-action the user's sign-in state
 * gives; the hero's view models come from the started app's Koin graph.
 */
class HeroTemplateTest : AppOnBackendTest() {
    @Test
    fun primaryHeroShowsTheShowWithTheCtaOfTheSignInState() {
        openRealm()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val arguments = componentArguments(activity)
        val show = Channel2(
            name = "Deep Sea", description = "Whales up close",
            genres = listOf(SeasonModel(name = "Nature"), SeasonModel(name = "Ocean")),
        )
        val item = CollectionItem("s1", ComponentType.MovieKind, channel2 = show)

        // hero-primary is the template id; the items are set before the view holder is created and
        // bound.
        val component = HeroTemplateFactory().buildPage("hero-primary").apply { componentItems = listOf(item) }
        val renderer = component.templates.single()
        val view = renderer.createViewHolder(arguments).apply { bind(renderer) }.itemView
        // Idling the main looper runs the work posted during bind, so the text fields are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        // For a MovieKind item backed by a channel, the cast expects a DefaultHeroView and fails
        // the test otherwise.
        val binding = (view as DefaultHeroView).binding
        assertEquals("Deep Sea", binding.title.text.toString())
        assertEquals("Whales up close", binding.showDescription.text.toString())
        // Genre names are joined by two spaces, a bullet and two spaces: Nature and Ocean give
        // Nature  •  Ocean.
        assertEquals("Nature  \u2022  Ocean", binding.genres.text.toString())

        // Signed out, a playable show that is not featured offers the subscription, once the
        // sign-in state arrives.
        val end = System.currentTimeMillis() + 30_000
        // The call to action label arrives later than the other fields, so the test polls for up
        // to 30 seconds, sleeping and idling the main looper, until the button text is not empty.
        while (binding.ctaButton.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, binding.ctaButton.visibility)
        assertEquals(activity.getString(R.string.btn_label_subscribe_action), binding.ctaButton.text.toString())
    }

    /** A primary video hero bound again for a video that is no sports event drops the event's time, sport and clock. */
    @Test
    fun aVideoHeroReboundFromAnUpcomingMatchToAnEpisodeHidesTheMatchesDetails() {
        openRealm()
        val arguments = componentArguments(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        // The match carries a genre with a sport- alias and a start time 3,600,000 ms (one hour)
        // ahead of now.
        val match = Video(
            id = "m1", name = "Final", genres = listOf(SeasonModel(name = "Football", alias = "sport-football")),
            scheduleStart = Date(System.currentTimeMillis() + 3_600_000),
        )
        val component = HeroTemplateFactory().buildPage("hero-primary")
            .apply { componentItems = listOf(CollectionItem("i1", ComponentType.StandaloneKind, video = match)) }
        val renderer = component.templates.single()
        val holder = renderer.createViewHolder(arguments).apply { bind(renderer) }
        shadowOf(Looper.getMainLooper()).idle()
        // A StandaloneKind video item is cast to HeroEpisodeView; its sports views and clock icon
        // are nullable in the binding, hence the !!.
        val binding = (holder.itemView as HeroEpisodeView).binding
        assertEquals(View.VISIBLE, binding.sportsHeroViews!!.visibility)
        assertEquals(View.VISIBLE, binding.clockIcon!!.visibility)

        // The same holder is reused: only the component's items change before bind is called
        // again.
        component.componentItems = listOf(CollectionItem("i2", ComponentType.StandaloneKind, video = Video(id = "e1", name = "Episode 1")))
        holder.bind(renderer)
        shadowOf(Looper.getMainLooper()).idle()
        // After rebinding to a plain episode with no schedule or genres, both views must be GONE
        // rather than left VISIBLE from the match.
        assertEquals(View.GONE, binding.sportsHeroViews!!.visibility)
        assertEquals(View.GONE, binding.clockIcon!!.visibility)
    }

    /** A primary hero bound again for a link labels its call-to-action and reports its impression for the link alone. */
    @Test
    fun aHeroReboundToALinkLabelsAndReportsTheLinkOnly() {
        openRealm()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // One slot of extra buffer lets tryEmit pass the event to a collector that is not yet
        // suspended waiting; with a zero buffer, tryEmit would fail in that case.
        val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 1)
        val component = HeroTemplateFactory().buildPage("hero-primary")
            .apply { componentItems = listOf(CollectionItem("s1", ComponentType.MovieKind, channel2 = Channel2(name = "Deep Sea"))) }
        val renderer = component.templates.single()
        // copy keeps every other field of the default arguments and swaps in only this flow, so
        // the hero receives the test's visibility events.
        val view = renderer.createViewHolder(componentArguments(activity).copy(pageVisibleViewDataObserver = events)).itemView as DefaultHeroView
        // heroItemsMapper turns the renderer's current items into hero models; bind is called on
        // the view directly, bypassing the view holder.
        val show = heroItemsMapper(renderer).single().also(view::bind)
        awaitMain { view.binding.ctaButton.text.isNotEmpty() }
        // The show's label is kept so the wait below can tell when the link's label replaces it.
        val subscribe = view.binding.ctaButton.text.toString()

        // The second item has UnknownKind and no content fields; its call to action is expected to
        // read explore_now.
        component.componentItems = listOf(CollectionItem("l1", ComponentType.UnknownKind))
        val link = heroItemsMapper(renderer).single().also(view::bind)
        awaitMain { view.binding.ctaButton.text.toString() != subscribe }
        assertEquals(activity.getString(R.string.explore_now), view.binding.ctaButton.text.toString())
        // A single event for position 0 of this view is sent after the link was bound.
        events.tryEmit(ViewEvent(view, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the link model, the one bound when the event arrived, has isExpanded set to true;
        // the show model bound earlier stays false.
        assertEquals(listOf(false, true), listOf(show.isExpanded, link.isExpanded))
    }
}
