/*
 * Shows a list of links whose items and selected index are held by TabbedBrowseViewModel, with the
 * adapter mirroring that state. bindModel loads models into the view model, then copies its items
 * and selection into the adapter. Index changes come from the page's selectedTabIndex LiveData,
 * observed only while attached, or from item clicks. Both write to the view model first and then
 * refresh the adapter and scroll.
 */
package com.veltavo.plus.ui.components.views.tabbed.links

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.databinding.LinksBinding
import com.veltavo.plus.extensions.addTopPadding
import com.veltavo.plus.presentation.viewmodel.TabbedBrowseViewModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.SelectableListView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinksComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val arguments: LunaComponent.Arguments,
    val locationContainer: String? = null
) :
    SelectableListView<LinksComponentView.LinksComponentModel, LinksBinding>(context, attrs, defStyleAttr) {

    private val adapter: NetworkSelectorAdapter = NetworkSelectorAdapter(
        arguments.getOwner(),
        locationContainer
    )
    /**
     * Both view models come from the owner through Koin. An owner that is neither an activity nor
     * a fragment throws here, while the view is being built.
     */
    private val pageViewModel: PageViewModel by when (val owner = arguments.getOwner()) {
        is ComponentActivity -> owner.viewModel<PageViewModel>()
        is Fragment -> owner.viewModel<PageViewModel>()
        else -> throw IllegalArgumentException()
    }
    private val linksViewModel: TabbedBrowseViewModel by when (val owner = arguments.getOwner()) {
        is ComponentActivity -> owner.viewModel<TabbedBrowseViewModel>()
        is Fragment -> owner.viewModel<TabbedBrowseViewModel>()
        else -> throw IllegalArgumentException()
    }

    // Receives selected index changes published by the page
    private val selectedIndexListener: Observer<Int> = Observer<Int> { integer ->
        onSelectedIndexChanged(integer)
    }

    /**
     * The adapter is declared earlier, so it is already set when this initializer runs. The extra
     * top padding applies only on API 28 and above.
     */
    override val binding = LinksBinding.inflate(inflater, this, true).apply {
        links.adapter = adapter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            links.addTopPadding(
                resources.getDimensionPixelSize(R.dimen.grid_12)
            )
        }
    }

    /**
     * updateTabs must run first so the selection and items read back reflect the new model. An
     * empty item list hides the list.
     */
    fun bindModel(model: List<LinksComponentModel>) {
        linksViewModel.updateTabs(model)
        adapter.selectedPosition = linksViewModel.getSelectedIndex()
        adapter.itemsList = linksViewModel.getContentItems()
        adapter.notifyDataSetChanged()
        binding.links.visibility = if (linksViewModel.getContentItems().isNotEmpty())
            View.VISIBLE
        else View.GONE
        scrollToSelectedIndex()
    }

    /**
     * Returns null when the layout manager is not a LinearLayoutManager.
     */
    fun scrollToSelectedIndex(): Unit? {
        val layoutManager = binding.links.layoutManager
        return (layoutManager as? LinearLayoutManager)?.scrollToPosition(
            linksViewModel.getSelectedIndex()
        )
    }

    override fun onAttachedToWindow() {
        // Removing the observer on detach stops a view that is attached again from stacking
        // registrations.
        pageViewModel.selectedTabIndex().observe(
            arguments.getKey(),
            selectedIndexListener
        )
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        pageViewModel.selectedTabIndex().removeObserver(selectedIndexListener)
        super.onDetachedFromWindow()
    }

    fun setItemClickListener(listener: ItemSelectionListener<Int>?) {
        // The selection is stored before the caller hears of it, so a null listener still tracks
        // selection.
        adapter.itemClickListener = (object : ItemSelectionListener<Int> {
            override fun onItemSelected(item: Int, position: Int) {
                linksViewModel.setSelectedIndex(position)
                listener?.onItemSelected(item, position)
            }
        })
    }

    private fun onSelectedIndexChanged(integer: Int) {
        linksViewModel.setSelectedIndex(integer)
        // The adapter takes the index as the view model stores it, not the raw value received.
        adapter.selectedPosition = linksViewModel.getSelectedIndex()
        adapter.notifyDataSetChanged()
        scrollToSelectedIndex()
    }

    data class LinksComponentModel(val links: List<Link>, val defaultIndex: Int)
}
