/*
 * Keeps several horizontal lists scrolling together around a shared focused hash. Whichever list
 * last saw a drag or received child focus publishes its own hash code, and each attached list
 * reacts to the collected value. The matching list adds the position model's scroll listener and
 * cancels its sync job. Every other list stops its own scroll, removes that listener and runs a
 * sync job that scrolls it by the change in shared position. The view models are resolved only on
 * attach, so touch, focus and sync code depend on onAttachedToWindow having run.
 */
package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.epg.presentation.viewmodels.EpgFocusViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgPositionViewModel
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmOverloads

/**
 * A [RecyclerView] designed for use in a "synced grid" setup, where multiple [RecyclerView]s list
 * horizontally and are meant to scroll simultaneously with the horizontal scroll state owned
 * by a [EpgPositionViewModel].
 *
 * The underlying implementation uses coroutine collectors and scroll listeners which are created when
 * a view is attached and removed when detached.
 *
 * The [EpgPositionViewModel] and [EpgFocusViewModel] are resolved through Koin from the view tree's
 * ViewModelStoreOwner, which has to be a [ComponentActivity] or a [Fragment].
 */
open class EpgSyncedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(
    context,
    attrs
) {
    private lateinit var focusedHash: EpgFocusViewModel
    private lateinit var positionChange: EpgPositionViewModel

    private var focusJob: Job? = null
    private var scrollSyncJob: Job? = null

    private var attachedScrollListener: OnScrollListener? = null

    /**
     * Updated to the shared position on each scroll of this view, so a sync scrolls by the
     * distance moved since then: lastPosition 300 and current 450 gives scrollBy(150, 0), and that
     * scroll sets lastPosition to 450.
     */
    private var lastPosition = Int.MIN_VALUE
    private val positionChangeListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            lastPosition = positionChange.currentPosition()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a move claims the driving role, so a tap without dragging leaves another list in
        // control.
        if (ev?.action == MotionEvent.ACTION_MOVE) {
            focusedHash.setFocusedHash(this.hashCode())
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun onFocusedHashChanged(hash: Int) {
        if (hash == this.hashCode()) {
            attachScrollListener()
            cancelScrollSync()
        } else {
            // Halts any fling left from when this list was driving before it starts following the
            // shared position.
            stopScroll()
            startScrollSync()
            detachScrollListener()
        }
    }

    private fun syncScrollPosition() {
        layoutManager?.let {
            val deltaX = positionChange.currentPosition() - lastPosition
            scrollBy(deltaX, 0)
        }
    }

    private fun attachScrollListener() {
        attachedScrollListener?.let { addOnScrollListener(it) }
    }

    private fun startScrollSync() {
        // The null check stops repeated non-matching hashes from launching duplicate jobs;
        // cancelScrollSync resets it so a later switch can start again.
        if (scrollSyncJob == null) {
            scrollSyncJob = positionChange.launchInScope { syncScrollPosition() }
        }
    }

    private fun detachScrollListener() {
        attachedScrollListener?.let { removeOnScrollListener(it) }
    }

    private fun cancelScrollSync() {
        scrollSyncJob?.cancel()
        scrollSyncJob = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws if the view tree has no owner or the owner is neither type; each when yields a
        // lazy delegate that .value resolves at once.
        focusedHash = when (val owner = rootView.findViewTreeViewModelStoreOwner()!!) {
            is ComponentActivity -> owner.viewModel<EpgFocusViewModel>()
            is Fragment -> owner.viewModel<EpgFocusViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        positionChange = when (val owner = rootView.findViewTreeViewModelStoreOwner()!!) {
            is ComponentActivity -> owner.viewModel<EpgPositionViewModel>()
            is Fragment -> owner.viewModel<EpgPositionViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        this.focusJob = focusedHash.collectFocusedHash { hash -> onFocusedHashChanged(hash) }
        // Created anew on each attach and null before it, so attaching or detaching it earlier
        // does nothing.
        this.attachedScrollListener = positionChange.createScrollListener()
        addOnScrollListener(positionChangeListener)
    }

    override fun onDetachedFromWindow() {
        // Removes the listeners and cancels both jobs before super. It clears the references so
        // the next attach builds fresh ones.
        removeOnScrollListener(positionChangeListener)
        detachScrollListener()
        cancelScrollSync()
        focusJob?.cancel()
        focusJob = null
        attachedScrollListener = null
        super.onDetachedFromWindow()
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // Focus reaching any child, for example by keys, makes this list the driver just as a drag
        // does.
        focusedHash.setFocusedHash(this.hashCode())
        super.requestChildFocus(child, focused)
    }
}
