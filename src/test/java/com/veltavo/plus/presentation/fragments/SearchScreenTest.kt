package com.veltavo.plus.presentation.fragments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.presentation.models.SearchEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Search job, from the app's start: the SDK the start initializes opens the main screen, whose
 * search tab (the bottom menu's search link) is the app's search screen; it loads the config's
 * landing page, then the results page for what is typed, from the backend stand-in.
 */
class SearchScreenTest : AppOnBackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startOnline() = startTheSdkOnline()

    /** The main screen with its search tab picked, its search screen, and the page states its view model posts from then on. */
    private fun showSearch(): Triple<AppCompatActivity, SearchFragment, MutableList<SearchEvent?>> {
        val activity = openMainScreen(tab = "Search")
        val search = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SearchFragment>().singleOrNull() }
        awaitMain { search()?.view != null }
        val states = mutableListOf<SearchEvent?>()
        search()!!.viewModel.observePageState().observeForever { states += it }
        return Triple(activity, search()!!, states)
    }

    /** The video and show names of the result cards the screen shows. */
    private fun shownResults(activity: AppCompatActivity, search: SearchFragment): List<String?> =
        if (!activity.requireViewById<View>(R.id.fragmentContainer).isShown) emptyList()
        else search.viewModel.lunaComponents.flatMap { it.componentItems }.map { it.video?.name ?: it.show?.name }

    @Test
    fun twoQueriesShowTheirResultsAndOneMatchingNothingSaysSo() {
        val (activity, search, states) = showSearch()
        awaitMain { search.viewModel.lunaComponents.isNotEmpty() }
        val field = activity.requireViewById<EditText>(R.id.searchTextView)

        field.setText("delta")
        awaitMain { shownResults(activity, search) == listOf("The Delta") }
        field.setText("source")
        awaitMain { shownResults(activity, search) == listOf("The Source") }
        // Loaded, the spinner is gone.
        assertTrue(activity.requireViewById<View>(R.id.searchSpinner).visibility != View.VISIBLE)

        field.setText("zzz-nothing")
        awaitMain { states.lastOrNull() == SearchEvent.ShowNoResults("zzz-nothing") }
        assertEquals(app.getString(R.string.search_no_results_primary, "zzz-nothing"), activity.requireViewById<TextView>(R.id.noResultsMessage).text.toString())
        assertFalse(activity.requireViewById<View>(R.id.fragmentContainer).isShown)
    }

    /** A blank query finds nothing and the screen says so; an emptied query clears the search and asks for the landing page. */
    @Test
    fun aBlankQueryShowsNoResultsAndAnEmptyOneTheLandingPage() {
        val (activity, search, states) = showSearch()
        awaitMain { search.viewModel.lunaComponents.isNotEmpty() }
        val field = activity.requireViewById<EditText>(R.id.searchTextView)

        field.setText("   ")
        awaitMain { SearchEvent.ShowNoResults("   ") in states }
        // The screen's message names what was searched for.
        assertEquals(app.getString(R.string.search_no_results_primary, "   "), activity.requireViewById<TextView>(R.id.noResultsMessage).text.toString())

        states.clear()
        field.setText("")
        // Emptied, the query clears the search and asks for the landing page again.
        assertEquals(SearchEvent.ClearSearch, states.first())
        assertEquals("/search", search.viewModel.observeCurrentPage().value?.url?.substringBefore('?'))
    }
}
