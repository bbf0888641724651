package com.veltavo.plus.presentation.pageviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.MobileTabbedTaxonomiesPageLoaderFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Browse job (tabbed taxonomies), on the app's start: a tabbed page of the backend stand-in, opened in
 * the app's page screen, is drawn by the primary tabbed page the start registers, with a tab for each
 * of the page's links; each tab opens the page of its link's route.
 */
@Config(qualifiers = "h2000dp")
class TabbedPrimaryPageTest : AppOnBackendTest() {
    @Test
    fun aTabbedPageShowsATabPerLinkAndTheTabsPage() {
        startTheSdkOnline()
        val screen = showPageScreen("/browse")
        val container = screen.requireView()

        val tabs = { views(container).filterIsInstance<TabLayout>().firstOrNull() }
        awaitPausing { tabs()?.tabCount == 2 }
        assertEquals(listOf("New", "Shows"), (0 until 2).map { tabs()!!.getTabAt(it)!!.text.toString() })
        // The first tab's page (its link's route): its rail of cards.
        val firstTab = {
            screen.childFragmentManager.fragments.filterIsInstance<MobileTabbedTaxonomiesPageLoaderFragment>()
                .firstOrNull { PageArguments.fromBundle(it.requireArguments()).pageLoadRequest.url == "/new" }?.view
        }
        awaitPausing { firstTab()?.let { tab -> listOf("The Delta", "The Source").all { title -> texts(tab).any { it.endsWith(title) } } } == true }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
