/*
 * Shows a bottom-sheet dialog listing the items held by a Koin-resolved SelectableItemsViewModel.
 * Tapping an item records it in the view model and closes the sheet. onCreate sets the sheet
 * style, onCreateView inflates the binding, and onViewCreated configures the sheet behavior and
 * fills the adapter. onDestroyView then drops the binding. The view model is created lazily, on
 * first access, through SeasonSelectorKoinLazyInit.
 */
package com.veltavo.plus.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.DialogSeasonSelectorBinding
import com.veltavo.plus.presentation.viewmodel.SelectableItemsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinComponent

class SeasonSelectorDialogFragment : BottomSheetDialogFragment(), KoinComponent {
    private var _binding: DialogSeasonSelectorBinding? = null
    /**
     * Resolved once, on the first read of viewModel, from this fragment's Koin scope or the root
     * scope, with no qualifier and no parameters.
     */
    private val viewModelLazy: Lazy<SelectableItemsViewModel> = lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode(), SeasonSelectorKoinLazyInit(this, null, null))

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    public val binding: DialogSeasonSelectorBinding
        get() = _binding!!

    public val viewModel: SelectableItemsViewModel
        get() = viewModelLazy.value

    private fun setupBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        val behavior = dialog.behavior
        // The peek height is a pixel dimension truncated to Int, but the next line still opens the
        // sheet fully expanded.
        behavior.setPeekHeight(resources.getDimension(R.dimen.bottom_sheet_default_peek).toInt())
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(SeasonSelectorSheetCallback(behavior, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogSeasonSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so it applies to this dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        val context = requireContext()
        val seasonAdapter = SeasonAdapter(context) {
            viewModel.selectItem(it)
            dismiss()
        }
        binding.selectorRecyclerView.adapter = seasonAdapter
        seasonAdapter.submitList(viewModel.items)
    }
}
