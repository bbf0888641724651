/*
 * Shows collections as tabs in a TabLayout, keeping the tab list, the selection and the scroll
 * offset in a TabbedComponentViewModel taken from the hosting activity or fragment. bindItem hands
 * the model to the view model and, on its first call, subscribes to its LiveData. Those observers
 * rebuild the tabs, hide the strip, select a tab and restore the scroll. Taps flow back through
 * tabListener to tracking and tabIndexChangedListener. Subclasses provide the binding and the
 * TabLayout.
 */
package com.veltavo.plus.ui.components.views.tabbed.page

import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.BindingFrameLayout
import com.veltavo.plus.ui.components.views.tabbed.TabbedComponentViewModel
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Construction throws IllegalArgumentException unless arguments.viewModelStoreOwner is a
 * ComponentActivity or a Fragment, because the view model delegate is created during
 * initialisation.
 */
abstract class TabbedPageTabsContainer<VB : ViewBinding> @JvmOverloads constructor(
    val arguments: LunaComponent.Arguments,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val utils: LocationData? = null,
) : BindingFrameLayout<TabbedPageTabsContainer.Model, VB>(arguments.context, attributeSet, defStyleAttr), LifecycleObserver {

    // The view model is scoped to whichever owner (activity or fragment) hosts this component.
    private val viewModel: TabbedComponentViewModel by when (val owner = arguments.viewModelStoreOwner) {
        is ComponentActivity -> owner.viewModel<TabbedComponentViewModel>()
        is Fragment -> owner.viewModel<TabbedComponentViewModel>()
        else -> throw IllegalArgumentException()
    }
    /**
     * Gets the new position, and may get the same index twice, because selectTabAt calls it
     * directly and again through tabListener.
     */
    var tabIndexChangedListener: ((Int) -> Unit) = {}
    abstract val tabLayout: TabLayout
    private var observersAttached = false

    fun onTabClicked(index: Int) {
        viewModel.setTabIndex(index)
    }

    fun scrollTabLayout(x: Int) {
        tabLayout.scrollX = x
    }

    override fun bindItem(model: Model) {
        // Stops a second set of observers being added when bindItem runs for a new model, which
        // would repeat each rebuild.
        if (!observersAttached) {
            observeViewModel()
            observersAttached = true
        }
        // setOnScrollChangeListener needs API 23. The offset is stored through setTabIndex and
        // comes back from tabIndexLiveData as scrollX.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabLayout.setOnScrollChangeListener { _, scrollX, _, _, _ -> onTabClicked(scrollX) }
        }
        viewModel.apply {
            setCollections(model.collections, model.query ?: "")
            fetchTargetLink(model.holdingPage)
        }
    }

    fun populateTabs(collectionItems: List<CollectionItem>) {
        // Skips the rebuild when count and titles already match in order, e.g. tabs A, B, C
        // against items A, B, C.
        if (!tabsMatchCollections(collectionItems)) {
            return
        }
        with(tabLayout) {
            removeAllTabs()
            // Listeners are cleared first and tabListener is added last, so the selection made by
            // addTab is not tracked.
            clearOnTabSelectedListeners()
            collectionItems.map {
                newTab().apply {
                    setText(it.collection?.title ?: "")
                    // Invalid collections keep a hidden tab, so tab positions still equal indexes
                    // in collectionItems.
                    view.visibility = if (viewModel.isValidCollection(it)) View.VISIBLE else View.GONE
                }
            }.forEachIndexed { index, tab -> addTab(tab, index == viewModel.selectedIndex) }
            addOnTabSelectedListener(tabListener)
            scrollX = viewModel.tabIndex
            selectTabAt(viewModel.selectedIndex)
        }
    }

    fun selectCollectionItem(collectionItem: CollectionItem) {
        viewModel.trackCollectionView(collectionItem)
    }

    fun restoreScrollPosition() {
        tabLayout.scrollX = viewModel.tabIndex
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            this@TabbedPageTabsContainer.onTabSelected(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // Reselecting the current tab is passed to the host, with no tracking.
            arguments.tabReselectedListener.onTabReselected()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }
    }

    fun observeViewModel() {
        viewModel.apply {
            // Observers are tied to arguments.lifecycleOwner, and calling this twice registers
            // them twice.
            collections.observe(arguments.lifecycleOwner) { collections ->
                onCollectionsChanged(collections)
            }
            hasCollections.observe(arguments.lifecycleOwner) { hasValidCollection ->
                onValidCollectionChanged(hasValidCollection)
            }
            selectedIndexLiveData.observe(arguments.lifecycleOwner) { selectedIndex ->
                onTabIndexChanged(selectedIndex)
            }
            tabIndexLiveData.observe(arguments.lifecycleOwner) { newX ->
                onScrollXChanged(newX)
            }
        }
    }

    private fun onCollectionsChanged(collections: List<CollectionItem>) {
        populateTabs(collections)
    }

    private fun onValidCollectionChanged(hasValidCollection: Boolean) {
        // Hides the tab strip when no valid collection exists.
        tabLayout.isGone = !hasValidCollection
    }

    private fun onTabIndexChanged(selectedIndex: Int) {
        selectTabAt(selectedIndex)
    }

    private fun onScrollXChanged(newX: Int) {
        scrollTabLayout(newX)
    }

    fun selectTabAt(index: Int) {
        // An out-of-range index selects nothing, but the listener still gets the index.
        tabLayout.getTabAt(index)?.select()
        tabIndexChangedListener(index)
    }

    // True when the current tabs no longer match the given collections and have to be rebuilt.
    open fun tabsMatchCollections(collectionItems: List<CollectionItem>): Boolean =
        collectionItems.size != tabLayout.tabCount ||
            collectionItems.withIndex().any { tabLayout.getTabAt(it.index)?.text != (it.value.collection?.title ?: "") }

    fun onTabSelected(tab: TabLayout.Tab) {
        // Tracks the position, the title and the optional location data before notifying the host.
        viewModel.trackSeasonSelected(tab.position, "${tab.text}", utils)
        tabIndexChangedListener(tab.position)
    }

    data class Model(
        val query: String?,
        val collections: List<CollectionItem>,
        val holdingPage: Page?,
    ) {
        override fun toString(): String =
            "ShowFilterComponentModel(query=$query, collections=$collections, holdingPage=$holdingPage)"
    }

    sealed class Event {
        data class Search(val query: String) : Event()
        object Clear : Event()
    }
}
