/*
 * Shows one EPG day as a list inside the given container and keeps the list's scroll position
 * across pause and resume. The layout is inflated straight into the container. An EpgViewModel
 * comes from whichever store owner the host provides. The holder registers itself as a lifecycle
 * observer when built and removes itself on destroy. On pause it hands the layout manager's saved
 * state to the view model, and on resume it reads that state back.
 */
package com.veltavo.plus.epg.ui.pageviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.LayoutManagerProvider
import com.veltavo.plus.epg.databinding.EpgListBinding
import com.veltavo.plus.epg.presentation.viewmodels.EpgViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The primary layout manager wins when it is non-null; otherwise the fallback is used, and if both
 * are null the base class gets null.
 */
internal class EpgDayPageViewHolder(
    viewContainer: ViewGroup,
    private val viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
    templateId: String,
    primaryLayoutManager: LayoutManagerProvider?,
    fallbackLayoutManager: LayoutManagerProvider?
) : TemplatePageView(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.getLifecycle(),
    primaryLayoutManager
        ?: fallbackLayoutManager,
    viewModelStoreLifecycleOwnerProvider.getViewModelStore()
), LifecycleObserver {
    /**
     * Passing true attaches the inflated root to viewContainer right away.
     */
    private val binding = EpgListBinding.inflate(LayoutInflater.from(viewContainer.context), viewContainer, true)
    /**
     * The delegate expression runs during construction, so a store owner that is neither a
     * ComponentActivity nor a Fragment makes the constructor throw IllegalArgumentException.
     */
    override val viewModel: EpgViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.getViewModelStore()) {
        is ComponentActivity -> {
            owner.viewModel<EpgViewModel>()
        }

        is Fragment -> {
            owner.viewModel<EpgViewModel>()
        }

        else -> throw IllegalArgumentException()
    }

    init {
        // Properties declared above are set up before this block runs, so binding and viewModel
        // already exist when the observer is added and initialize() is called.
        viewModelStoreLifecycleOwnerProvider.getLifecycle().lifecycle.addObserver(this)
        initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Removing the observer here stops the lifecycle from holding this holder after destroy.
        viewModelStoreLifecycleOwnerProvider.getLifecycle().lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // State is saved only when a layout manager is attached and it returns a non-null state.
        binding.recyclerView.layoutManager?.onSaveInstanceState()?.let {
            viewModel.saveListState(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // If nothing was saved, the list keeps whatever position it already has.
        viewModel.getListState()?.let {
            binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
        }
    }
}
