/*
 * Inflates the tabbed page layout into the given container and exposes a PageViewModel scoped to
 * the host that PageLifecycleHost supplies. That host's lifecycle and view model store go to
 * TemplatePageView. The init block then picks the Koin view-model scope, inflates the layout and
 * calls initialize(), in that order.
 */
package com.veltavo.plus.presentation.pageviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.TemplateLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

public class TabbedPageViewHolder(
    viewContainer: ViewGroup,
    viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
    layoutManager: TemplateLayoutManager?
) : TemplatePageView(
        viewContainer,
        viewModelStoreLifecycleOwnerProvider.getLifecycle(),
        layoutManager,
        viewModelStoreLifecycleOwnerProvider.getViewModelStore()
    ), KoinComponent {
    /**
     * Resolution through Koin is deferred until viewModel is first read; construction only picks
     * the scope.
     */
    private val viewModelLazy: Lazy<PageViewModel>

    /**
     * A view model store that is neither a ComponentActivity nor a Fragment makes construction
     * throw IllegalArgumentException with no message.
     */
    init {
        // The page view model is scoped to whichever activity or fragment hosts the page.
        viewModelLazy = when (val viewModelStoreLifecycleOwner = viewModelStoreLifecycleOwnerProvider.getViewModelStore()) {
            is ComponentActivity -> viewModelStoreLifecycleOwner.viewModel<PageViewModel>()
            is Fragment -> viewModelStoreLifecycleOwner.viewModel<PageViewModel>()
            else -> throw IllegalArgumentException()
        }

        // attachToRoot is true, so the inflated layout becomes a child of viewContainer before
        // initialize() runs.
        LayoutInflater.from(viewContainer.context).inflate(R.layout.luna_tabbed_page, viewContainer, true)
        initialize()
    }

    /**
     * The first read triggers the Koin lookup, and later reads return the same instance.
     */
    public override val viewModel: PageViewModel get() = viewModelLazy.value
}
