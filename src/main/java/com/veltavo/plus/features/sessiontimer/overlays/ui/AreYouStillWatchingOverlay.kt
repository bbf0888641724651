/*
 * Inflates the shared session-timer layout into this FrameLayout and sends its two taps to the
 * injected SessionTimerViewModel. All wiring happens in onAttachedToWindow: the close icon is
 * hidden on TV devices, both click listeners are set, and focus moves to the message on a partial
 * TV screen. Continue calls resetState. Close calls onTimeout and then asks the host activity to
 * go back.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.veltavo.newCommons.findActivity
import com.veltavo.newCommons.isPartialScreen
import com.veltavo.newCommons.isTV
import com.veltavo.newCommons.isTvDevice
import com.veltavo.plus.features.sessiontimer.overlays.ui.databinding.SessionTimerOverlayBinding
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import org.koin.java.KoinJavaComponent

open class AreYouStillWatchingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the layout root becomes a child of this view as soon as the view
     * is built.
     */
    private val binding = SessionTimerOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    private val sessionTimerViewModel: SessionTimerViewModel by KoinJavaComponent.inject(SessionTimerViewModel::class.java)

    fun hideCloseButtonIfTv() {
        if (context.isTvDevice()) {
            binding.icon.visibility = View.GONE
        }
    }

    internal fun attachCloseListener() {
        binding.icon.setOnClickListener { handleCloseClick(it) }
    }

    fun attachContinueListener() {
        binding.button.setOnClickListener { handleContinueClick(it) }
    }

    fun requestInitialFocus() {
        if (context.isTV() && context.isPartialScreen()) {
            binding.message.apply {
                isFocusable = true
                requestFocus()
            }
        }
    }

    /**
     * This runs on every attach, so a reattached overlay sets its listeners again;
     * setOnClickListener replaces the old ones rather than adding more.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideCloseButtonIfTv()
        attachCloseListener()
        attachContinueListener()
        requestInitialFocus()
    }

    internal fun handleContinueClick(view: View?) {
        sessionTimerViewModel.resetState()
    }

    /**
     * onTimeout runs first, so the view model still gets the timeout when no activity is found and
     * the back press is skipped.
     */
    private fun handleCloseClick(view: View?) {
        sessionTimerViewModel.onTimeout()
        findActivity()?.onBackPressed()
    }
}
