/*
 * Inflates a simple page layout into the given container and builds a template page whose
 * lifecycle and view model store come from the supplied host. Once the host is started, it starts
 * a dialog presenter, initializes the page, then waits for the first emitted component list. If
 * that list begins with a content grid and the container sits inside a ViewPager, the page
 * recycler is padded down and scrolled to the top. Separately, while the host is resumed, each
 * Default payment state opens the account management activity.
 */
package com.veltavo.plus.presentation.pageviewholders

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.pagerenderer.PageLifecycleHost
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.TemplatePageView
import com.veltavo.luna.templateengine.layoutManager.TemplateLayoutManager
import com.veltavo.plus.common.ui.mobile.DialogPresenter
import com.veltavo.plus.common.ui.mobile.MobileDialogFactory
import com.veltavo.plus.extensions.getDimensionPixelSizeFromContext
import com.veltavo.plus.presentation.activities.ManageAccountActivity
import com.veltavo.plus.presentation.dialogs.state.payments.PaymentDialogState
import com.veltavo.plus.presentation.dialogs.viewmodels.DialogViewModel
import com.veltavo.plus.presentation.dialogs.viewmodels.di.viewModelQualifier
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

public class LunaSimplePageViewHolder(
    viewContainer: ViewGroup,
    public val viewModelStoreLifecycleOwnerProvider: PageLifecycleHost,
    templateId: String,
    layoutManager: TemplateLayoutManager?,
    fallbackLayoutManager: TemplateLayoutManager?
) : TemplatePageView(
    viewContainer,
    viewModelStoreLifecycleOwnerProvider.getLifecycle(),
    layoutManager ?: fallbackLayoutManager,
    viewModelStoreLifecycleOwnerProvider.getViewModelStore()
) {
    /**
     * The `when` runs during construction, so a view model store that is neither a
     * ComponentActivity nor a Fragment throws here, before the page is usable.
     */
    public override val viewModel: PageViewModel by when (val owner = viewModelStoreLifecycleOwnerProvider.getViewModelStore()) {
        is ComponentActivity -> owner.viewModel<PageViewModel>()
        is Fragment -> owner.viewModel<PageViewModel>()
        else -> throw IllegalArgumentException()
    }
    private val dialogViewModel: DialogViewModel by inject(viewModelQualifier)
    private val mobileUi: MobileDialogFactory by inject()

    init {
        // With attachToRoot set to true, inflate returns the container itself, so later lookups on
        // itemView search the whole container.
        val itemView =
            LayoutInflater.from(viewContainer.context).inflate(R.layout.luna_simple_page, viewContainer, true)

        // Show the dialog, then adjust the padding once for the first component list
        viewModelStoreLifecycleOwnerProvider.getLifecycle().lifecycleScope.launchWhenStarted {
            showDialog(itemView.context)
            initialize()
            if (isActive) {
                viewModel.pageComponents().collect {
                    adjustTopPadding(it, itemView, viewContainer)
                    // Cancelling the launched scope ends collect with a cancellation, which is how
                    // the block stops after the first list.
                    this@launchWhenStarted.cancel()
                }
            }
        }
        observePaymentState(itemView.context)
    }

    private fun isContentGrid(components: List<LunaComponent>?): Boolean {
        // A null or empty list compares null to the id and yields false.
        return components?.firstOrNull()?.componentId == "content-grid"
    }

    private fun observePaymentState(context: Context) {
        // While the host is below resumed, the coroutine is suspended, so the activity is started
        // only from a resumed host.
        viewModelStoreLifecycleOwnerProvider.getLifecycle().lifecycleScope.launchWhenResumed {
            dialogViewModel.observePaymentState().collect {
                if (it == PaymentDialogState.Default) {
                    context.startActivity(Intent(context, ManageAccountActivity::class.java))
                }
            }
        }
    }

    private fun showDialog(context: Context) {
        DialogPresenter(context, dialogViewModel, mobileUi).apply { start() }
    }

    /**
     * Walks up from the container itself and returns true at the first ViewPager ancestor, or
     * false once the parent chain ends in null.
     */
    private fun isInsideViewPager(parentView: ViewParent?): Boolean {
        var parent: ViewParent? = parentView
        while (true) {
            when {
                parent is ViewPager -> return true
                parent != null -> {
                    parent = parent.parent
                }
                else -> {
                    return false
                }
            }
        }
    }

    private fun adjustTopPadding(
        components: List<LunaComponent>?,
        itemView: View,
        viewContainer: ViewGroup
    ) {
        if (isContentGrid(components) && isInsideViewPager(viewContainer)) {
            itemView.findViewById<View>(R.id.pageRecycler)?.apply {
                val paddingTop = itemView.context.getDimensionPixelSizeFromContext(R.dimen.home_tabs_background_height)
                // Left, right and bottom padding are reset to zero; only the top takes the
                // dimension.
                setPadding(0, paddingTop, 0, 0)
            }
            // Scrolling follows the padding change so the first row starts below the added top
            // space.
            scrollToTop()
        }
    }
}
