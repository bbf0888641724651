package com.veltavo.plus.presentation.pageviewholders

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.tabs.TabLayout
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.presentation.factories.TabbedPageType
import com.veltavo.plus.presentation.factories.TabbedPageViewFactory
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.MobileTabbedTaxonomiesPageViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The home tabbed page, as the started app's template views build it: the page factory the start
 * registers makes the primary tabbed page, which takes its taxonomies view model from the start's
 * Koin graph and lays out its tab strip.
 */
class TabbedPrimaryPageTest : AppOnBackendTest() {
    @Test
    fun theHomeTabbedPageGetsItsTaxonomiesViewModelFromTheStart() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        val host = object : PageLifecycleHost {
            override fun getLifecycle(): LifecycleOwner = fragment
            override fun getViewModelStore(): ViewModelStoreOwner = fragment
        }
        val container = FrameLayout(activity)

        val page = TabbedPageViewFactory().createView(container, host, TabbedPageType.PRIMARY.templateId, null)

        assertTrue(page is TabbedPrimaryPageViewHolder)
        // The holder asks for its view model as it is built; the host's store now holds it.
        assertTrue(fragment.viewModelStore.keys().toString(), fragment.viewModelStore.keys().any {
            it.endsWith(MobileTabbedTaxonomiesPageViewModel::class.java.name)
        })
        assertNotNull(container.findViewById<TabLayout>(R.id.tabLayout))
    }
}
