package com.veltavo.plus.presentation.fragments

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.presentation.models.SearchEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Search job, from the app's start: the search screen (its view model from the app's graph) loads
 * the config's landing page, then the results page for what is typed, from the backend stand-in.
 */
class SearchScreenTest : AppOnBackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startOnline() = startTheSdkOnline()

    /** The app's search screen shown in an activity, and the page states its view model posts from then on. */
    private fun showSearch(): Triple<AppCompatActivity, SearchFragment, MutableList<SearchEvent?>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val search = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()
        val states = mutableListOf<SearchEvent?>()
        search.viewModel.observePageState().observeForever { states += it }
        return Triple(activity, search, states)
    }

    @Test
    fun aQueryShowsItsResults() {
        val (activity, search, states) = showSearch()
        val found = { search.viewModel.lunaComponents.flatMap { it.componentItems }.map { it.video?.name ?: it.show?.name } }
        // The landing page first.
        val state = { "states=$states page=${search.viewModel.observeCurrentPage().value?.url} default=${search.viewModel.observeDefaultPage().value?.url} " +
            search.viewModel.lunaComponents.map { c -> c.componentId + ":" + c.componentItems.map { "${it.type}/${it.name}/${it.video?.name}/${it.show?.name}" } } }
        runCatching { awaitMain { search.viewModel.lunaComponents.isNotEmpty() } }.onFailure { throw AssertionError(state(), it) }
        val field = activity.requireViewById<EditText>(R.id.searchTextView)

        field.setText("delta")
        runCatching { awaitMain { found() == listOf("The Delta") } }.onFailure { throw AssertionError(state(), it) }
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
