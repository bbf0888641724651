/*
 * Builds the EPG page inside a template page container. It inflates the EPG layout, resolves three
 * view models from the host's view model store, and observes the host lifecycle. While the holder
 * is being built it subscribes to day list updates and rebuilds the day tab bar and its pager on
 * every emission. On ON_CREATE it sets up the horizontal time recycler, finds the enclosing page
 * view and shows or hides it from the day view model. On ON_DESTROY it drops that view, cancels
 * the observation and unregisters itself.
 */
package com.veltavo.plus.epg.ui.pageviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.TemplateLayoutManager
import com.veltavo.plus.epg.R
import com.veltavo.plus.epg.databinding.EpgMainBinding
import com.veltavo.plus.epg.presentation.viewmodels.DayViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgPositionViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgViewModel
import com.veltavo.plus.epg.ui.adapters.EpgDayPagerAdapter
import com.veltavo.plus.epg.ui.adapters.EpgTimeRecyclerAdapter
import com.veltavo.plus.epg.ui.providers.applyInsetsIfAvailable
import com.veltavo.plus.epg.ui.views.EpgSyncedRecyclerView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EpgParentPageViewHolder(
    viewContainer: ViewGroup,
    private val viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
    templateId: String,
    layoutManager: TemplateLayoutManager?,
    defaultLayoutManager: TemplateLayoutManager?
) : TemplatePageView(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.lifecycle,
    layoutManager ?: defaultLayoutManager,
    viewModelStoreLifecycleOwnerProvider.viewModelStore
),
    LifecycleObserver {
    /**
     * Inflated with attach set to true, so binding.root is already in the container's hierarchy
     * when findPageView later walks up through its parents.
     */
    private val binding: EpgMainBinding =
        EpgMainBinding.inflate(LayoutInflater.from(viewContainer.context), viewContainer, true)

    // Surrounding view whose visibility follows the day view model
    private var pageView: View? = null

    /**
     * The delegate expression runs while the object is constructed, so a store that is neither a
     * ComponentActivity nor a Fragment throws IllegalArgumentException right away.
     */
    private val epgViewModel: EpgPositionViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.viewModelStore) {
        is ComponentActivity -> owner.viewModel<EpgPositionViewModel>()
        is Fragment -> owner.viewModel<EpgPositionViewModel>()
        else -> throw IllegalArgumentException()
    }

    private val dayViewModel: DayViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.viewModelStore) {
        is ComponentActivity -> owner.viewModel<DayViewModel>()
        is Fragment -> owner.viewModel<DayViewModel>()
        else -> throw IllegalArgumentException()
    }

    /**
     * Fragment hosts give their child manager and AppCompatActivity hosts their support manager;
     * any other owner gives null, and then the day bar is never built.
     */
    private val fragmentManager: FragmentManager? by lazy {
        when (val owner = viewModelStoreLifecycleOwnerProvider.viewModelStore) {
            is Fragment -> owner.childFragmentManager
            is AppCompatActivity -> owner.supportFragmentManager
            else -> null
        }
    }

    override val viewModel: EpgViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.viewModelStore) {
        is ComponentActivity -> owner.viewModel<EpgViewModel>()
        is Fragment -> owner.viewModel<EpgViewModel>()
        else -> throw IllegalArgumentException()
    }

    private var layoutJob: Job? = null

    init {
        // Registering here routes the host's ON_CREATE and ON_DESTROY events to the annotated
        // methods below.
        viewModelStoreLifecycleOwnerProvider.lifecycle.lifecycle.addObserver(this)

        initialize()

        viewContainer.applyInsetsIfAvailable(binding)

        // Rebuild the day bar whenever the day list changes
        viewModelStoreLifecycleOwnerProvider.lifecycle.lifecycleScope.launch {
            // Collection runs in the host's lifecycle scope, so it ends when that lifecycle is
            // destroyed.
            viewModel.dayListUpdates().collect {
                fragmentManager?.apply {
                    binding.tabLayout.setupDayBar(this, it)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Setup the time recycler to lock onto EPG position
        binding.channelList.setupTimeRecycler()
        // Look up the surrounding page view, starting from the binding root
        pageView = binding.root.findPageView()
        // The returned job is kept so onDestroy can stop this visibility observation.
        layoutJob = dayViewModel.observeHidden {
            // A hidden value of true removes the whole page view from layout with GONE, and false
            // shows it again.
            pageView?.visibility = if (it) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        pageView = null
        layoutJob?.cancel()
        // Unregistering lets the host lifecycle drop its reference to this holder after
        // destruction.
        viewModelStoreLifecycleOwnerProvider.lifecycle.lifecycle.removeObserver(this)
    }

    /**
     * Searches this view's subtree for R.id.page_view, then repeats from each ancestor. For
     * example, when the root's subtree lacks the id, its parent's subtree is searched next. The
     * search returns null once the parent is not a View.
     */
    private fun View?.findPageView(): View? {
        return if (this != null) {
            val testResult = findViewById<View>(R.id.page_view)
            if (testResult == null) {
                return (parent as? View).findPageView()
            }
            return testResult
        } else {
            null
        }
    }

    private fun TabLayout.setupDayBar(fragmentManager: FragmentManager, dayList: EpgViewModel.DayList) {
        // Wipe out existing elements
        this.removeAllTabs()
        this.addOnTabSelectedListener(
            EpgTabListener(
                viewModel = viewModel,
                channelVisibleViewModel = dayViewModel,
                binding = binding,
            )
        )

        val viewPager = binding.viewPager
        // Detach from the pager before its adapter is replaced
        this.setupWithViewPager(null)
        viewPager.adapter = EpgDayPagerAdapter(
            fragmentManager, "epg-day-page", dayList
        )
        // The current item is set before the pager is linked again, so the tab bar selects the
        // chosen day when it attaches.
        viewPager.currentItem = viewModel.selectedDayIndex()
        this.setupWithViewPager(viewPager)

        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // One-shot: the listener removes itself on the first layout, so later layout
                // passes don't reselect the tab or pull focus back.
                view.removeOnLayoutChangeListener(this)
                // Act on the tab of the current page once the bar is laid out
                getTabAt(viewPager.currentItem)?.select()
                requestFocus()
            }
        })
    }

    private fun EpgSyncedRecyclerView.setupTimeRecycler() {
        val context = this.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val resources = this.resources
        adapter = EpgTimeRecyclerAdapter(resources, viewModel.dateTimeProvider())
        this.layoutManager = layoutManager
        // A view that is laid out with no pending layout already has its real width. Otherwise the
        // width update and registration wait for the first layout, so the timeline is never given
        // a zero width.
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
            viewModel.timelineWidth().update(this.width)

            // Each sync callback posts a ScrollRunnable, so the scroll runs later on the view's
            // message queue and not inside the callback.
            viewModel.scrollSync().register(
                epgViewModel.scrollPosition()
            ) { position: Int, offset: Int ->
                this.post(ScrollRunnable(layoutManager, position, offset))
            }
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first layout, so the width update and the scroll sync
                    // registration each happen only once.
                    view.removeOnLayoutChangeListener(this)
                    viewModel.timelineWidth().update(this@setupTimeRecycler.width)
                    viewModel.scrollSync().register(
                        epgViewModel.scrollPosition()
                    ) { position: Int, offset: Int ->
                        this@setupTimeRecycler.post(ScrollRunnable(layoutManager, position, offset))
                    }
                }
            })
        }
    }
}
