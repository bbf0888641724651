/*
 * Shows the territories from TerritoryPickerViewModel as a column of buttons in a dialog the user
 * can't dismiss. When a territory is chosen, the dialog relaunches the activity that hosts it. The
 * view model's state flow drives the whole path: each emission either rebuilds the buttons or,
 * once a selection is present, ends the picker through the restart. The collection is tied to the
 * view's lifecycle, so it stops when the view is destroyed.
 */
package com.veltavo.plus.territorypicker.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * The territory picker: one button per territory offered, named by its country. Once one is
 * chosen, the activity that showed the picker starts again, so the start goes on with it.
 */
class TerritoryPickerDialogFragment : DialogFragment() {
    private val viewModel: TerritoryPickerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.territory_picker_appshell, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps can't close the dialog, so it closes only when a territory
        // is picked and the activity restarts.
        isCancelable = false
        val list = view.findViewById<LinearLayout>(R.id.territory_picker_list)!!
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getTerritories().collect { state ->
                if (state.selectedTerritory != null) {
                    restartActivity()
                    return@collect
                }
                // The old buttons are cleared first, so each new list of territories replaces the
                // previous one instead of being added below it.
                list.removeAllViews()
                state.territories.forEach { territory ->
                    list.addView(Button(requireContext()).apply {
                        // The code is turned into a Locale with no language, so the button shows
                        // the country's name in the device's language; for example, "fr" shows as
                        // "France" on an English device.
                        text = Locale("", territory.uppercase(Locale.ROOT)).displayCountry
                        setOnClickListener { viewModel.selectTerritory(territory) }
                    })
                }
            }
        }
    }

    private fun restartActivity() {
        val activity = requireActivity()
        // A fresh instance of the same activity class is started before the current one finishes,
        // so its start-up runs again from the beginning.
        activity.startActivity(Intent(activity, activity.javaClass))
        activity.finish()
    }

    companion object {
        const val TAG = "territoryPicker"
    }
}
