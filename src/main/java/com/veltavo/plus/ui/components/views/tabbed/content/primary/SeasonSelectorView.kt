/*
 * Shows a season selector row that opens a selection dialog and reports the picked season. The
 * data arrives through updateContent. On attach it is pushed into a Koin-injected
 * SelectableItemsViewModel, and it is displayed through that view model's title LiveData, which
 * resizes the row and toggles its label. Several views can share the view model, so a click stamps
 * this binding's hash code as the pending position, and only the matching view applies the
 * dialog's choice. Observers are added on attach and removed on detach.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.primary

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.adapter.AdapterUpdateListener
import com.veltavo.newCommons.event.Event
import com.veltavo.newCommons.findActivity
import com.veltavo.plus.databinding.TabbedContentPrimarySelectorBinding
import com.veltavo.plus.extensions.getDimensionPixelSizeFromContext
import com.veltavo.plus.presentation.dialogs.SeasonSelectorDialogFragment
import com.veltavo.plus.presentation.viewmodel.SelectableItemsViewModel
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.ItemSelectionListener
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A View capable of presenting a season selector behaviour that is self contained
 * Presenters need only pass it the data and optionally an [ItemSelectionListener] and pageScrollController
 */

class SeasonSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val lifecycleOwner: LifecycleOwner? = null,
    val onFilterClickListener: ItemSelectionListener<LabelsModel>? = null,
    val pageScrollController: AdapterUpdateListener? = null,
    arguments: LunaComponent.Arguments,
) :
    TabbedContentView<TabbedContentPrimarySelectorBinding>(
        context,
        attrs,
        defStyle,
        arguments = arguments,
    ),
    KoinComponent {
        override val binding = TabbedContentPrimarySelectorBinding
            .inflate(inflater, this, true)
        /**
         * Neither list is used by this view.
         */
        override val itemsRecyclerView: RecyclerView? = null
        override val labelsRecyclerView: RecyclerView? = null
        // No-op until the selector is bound to a lifecycle owner
        private var selectorCallback: (Event<LabelsModel>) -> Unit = {}
        private val titleObserver = Observer<String?> { updateSelectorLabel(it) }
        /**
         * Set by updateContent, which must run before the view is attached, because bindSelector
         * reads this value and an unset lateinit property throws.
         */
        private lateinit var model: TabbedContentView.TabbedContentModel

        override fun updateContent(model: TabbedContentView.TabbedContentModel) {
            this.model = model
        }

        private val primarySelectorViewModel: SelectableItemsViewModel by inject()

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Each attach rebuilds the selection callback and registers the observers again, using
            // the latest model.
            bindSelector()
        }

        override fun onDetachedFromWindow() {
            // Removes what this attach added, as the selection callback removes itself.
            primarySelectorViewModel.itemSelectionEvent.removeObserver(selectorCallback)
            primarySelectorViewModel.currentTitle.removeObserver(titleObserver)
            super.onDetachedFromWindow()
        }

        private fun updateSelectorLabel(title: String?) {
            if (title != null) {
                val targetHeight = context.getDimensionPixelSizeFromContext(R.dimen.grid_52)
                // The same params object is changed and assigned back so the view lays out again
                // at the new height. With a title, the row grows to grid_52 and shows the label
                // and arrow.
                binding.root.layoutParams = binding.root.layoutParams.also {
                    it.height = targetHeight
                }
                binding.primarySelectorLabel.isVisible = true
                binding.primarySelectorArrowIcon.isVisible = true
                binding.primarySelectorLabel.text = context.getString(R.string.season_selector_label, title)
            } else {
                // With no title, the row shrinks to grid_16 and the label and arrow are hidden.
                val targetHeight = context.getDimensionPixelSizeFromContext(R.dimen.grid_16)
                binding.root.layoutParams = binding.root.layoutParams.also {
                    it.height = targetHeight
                }
                binding.primarySelectorLabel.isVisible = false
                binding.primarySelectorArrowIcon.isVisible = false
            }
        }

        private fun bindSelector() {
            // The index and labels both come from the last model passed to updateContent, and the
            // index is set before the labels.
            primarySelectorViewModel.setSelectedIndex(model.selectedIndex)
            primarySelectorViewModel.items = model.labels
            // Without a lifecycle owner no observers are added, so dialog choices and title
            // changes never reach this view, although clicks still open the dialog.
            lifecycleOwner?.let {
                selectorCallback = {
                    primarySelectorViewModel.itemSelectionEvent.removeObserver(selectorCallback)
                    // Only the view that opened the selector applies the chosen item
                    if (primarySelectorViewModel.pendingPosition == binding.hashCode()) {
                        // Notifies the listener with the chosen label and its index, writes the
                        // label text with its name, then asks the page scroll controller to
                        // update.
                        it.handle { labelModel ->
                            onFilterClickListener?.onItemSelected(labelModel, labelModel.index)
                            binding.primarySelectorLabel.text = context.getString(R.string.season_selector_label, labelModel.name)
                            pageScrollController?.onUpdate()
                        }
                    } else {
                        // Another view opened the dialog, so this one only refreshes its title
                        // from the chosen index without notifying its listener.
                        setSelectorText(it.peekContent().index)
                    }
                }
                primarySelectorViewModel.itemSelectionEvent.observe(it, selectorCallback)
                primarySelectorViewModel.currentTitle.observe(it, titleObserver)
            }
            binding.container.setOnClickListener {
                primarySelectorViewModel.markSelected()
                // Stamping this binding's hash code lets the selection callback recognise that
                // this view opened the dialog.
                primarySelectorViewModel.pendingPosition = binding.hashCode()
                (findActivity() as? AppCompatActivity)
                    ?.supportFragmentManager
                    ?.let { fm ->
                        SeasonSelectorDialogFragment().show(fm, null)
                    }
            }
            // Sets the title for the stored index, which reaches updateSelectorLabel through the
            // title observer when one is registered.
            setSelectorText(model.selectedIndex)
        }

        /**
         * Callers can move the shown title to another index, and the label changes only through
         * the title observer.
         */
        fun setSelectorText(newIndex: Int) {
            primarySelectorViewModel.updateTitle(newIndex)
        }
    }
