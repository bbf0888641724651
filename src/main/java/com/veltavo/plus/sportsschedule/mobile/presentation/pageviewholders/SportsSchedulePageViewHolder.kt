/*
 * Builds the sports schedule page view: the constructor gives TemplatePageView the host's
 * lifecycle, view model store and a layout manager, ties a ScheduleViewModel to the host, inflates
 * the container layout into the given ViewGroup and then runs initialize(). The view model is
 * resolved through a Koin lazy, so only the first read of viewModel fetches it.
 */
package com.veltavo.plus.sportsschedule.mobile.presentation.pageviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.PageLayoutManager
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.mobile.databinding.ContainerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SportsSchedulePageViewHolder : TemplatePageView {

    private val viewModelLazy: Lazy<ScheduleViewModel>
    override val viewModel: ScheduleViewModel get() = viewModelLazy.value

    /**
     * The primary layoutManager wins, and fallbackLayoutManager is used only when it is null; if
     * both are null, super receives null.
     */
    constructor(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
        layoutManager: PageLayoutManager?,
        fallbackLayoutManager: PageLayoutManager?
    ) : super(
        viewContainer,
        viewModelStoreLifecycleOwnerProvider.getLifecycle(),
        layoutManager ?: fallbackLayoutManager,
        viewModelStoreLifecycleOwnerProvider.getViewModelStore()
    ) {
        // The view model is scoped to whichever owner hosts the page
        viewModelLazy = when (val owner = viewModelStoreLifecycleOwnerProvider.getViewModelStore()) {
            is ComponentActivity -> owner.viewModel<ScheduleViewModel>()
            is Fragment -> owner.viewModel<ScheduleViewModel>()
            else -> throw IllegalArgumentException()
        }

        // Passing true attaches the inflated container to viewContainer directly.
        ContainerBinding.inflate(LayoutInflater.from(viewContainer.context), viewContainer, true)

        // Runs last, after viewModelLazy is assigned and the layout is attached.
        initialize()
    }
}
