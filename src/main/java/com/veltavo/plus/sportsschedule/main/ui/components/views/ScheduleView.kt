/*
 * Base view for schedule components: subclasses supply bind and onViewVisible, and this class
 * decides when onViewVisible runs. Page visibility events are collected on the lifecycle owner's
 * scope through VisibilityEventCollector. That job starts at construction, is cancelled on detach
 * and restarted on reattach. A horizontal RecyclerView can be hooked up so that scrolling coming
 * to rest also triggers onViewVisible.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

abstract class ScheduleView internal constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    open val viewModelStoreOwner: ViewModelStoreOwner,
    private val lunaArguments: LunaComponent.Arguments,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
),
    KoinComponent {

    private val scrollListener = ScheduleScrollListener()

    private var visibilityEventsJob: Job? = null

    /**
     * Collection runs on the lifecycle owner's scope while this view is attached to a window.
     */
    init {
        collectVisibilityEvents()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check isActive != true covers both a null job and one cancelled on detach, so a
        // collection that is already running is not started twice.
        if (visibilityEventsJob?.isActive != true) collectVisibilityEvents()
    }

    override fun onDetachedFromWindow() {
        visibilityEventsJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun collectVisibilityEvents() {
        visibilityEventsJob = lunaArguments.lifecycleOwner.lifecycleScope.launch {
            lunaArguments.pageVisibleViewDataObserver.collect(VisibilityEventCollector(this@ScheduleView))
        }
    }

    abstract fun bind(model: ScheduleModel)

    abstract fun onViewVisible()

    /**
     * Each call adds the one shared listener to the given list and launches another collection of
     * its state on the lifecycle scope.
     */
    fun setHorizontalScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
        lunaArguments.lifecycleOwner.lifecycleScope.launch {
            scrollListener.getIsScrollingState().collect(
                ScrollingChangeCollector(
                    this@ScheduleView,
                )
            )
        }
    }
}
