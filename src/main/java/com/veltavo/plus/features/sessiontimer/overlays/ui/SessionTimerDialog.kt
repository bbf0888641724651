/*
 * Shows the same session-timer layout as a full-screen dialog that cannot be cancelled; its one
 * button calls resetState and closes it.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.veltavo.plus.features.sessiontimer.overlays.ui.databinding.SessionTimerOverlayBinding
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SessionTimerDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), KoinComponent {

    /**
     * This stays null until onCreate inflates it, so attachButtonListener does nothing if it is
     * called earlier.
     */
    private var binding: SessionTimerOverlayBinding? = null
    private val sessionTimerViewModel: SessionTimerViewModel by inject()

    init {
        // Back presses and outside taps do not close the dialog, which leaves the button as the
        // only way out.
        setCancelable(false)
    }

    private fun handleButtonClick(view: View) {
        sessionTimerViewModel.resetState()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SessionTimerOverlayBinding.inflate(layoutInflater)
        setContentView(binding?.root!!)
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window?.setLayout(-1, -1)
        attachButtonListener()
    }

    fun attachButtonListener() {
        binding?.button?.setOnClickListener { handleButtonClick(it) }
    }
}
