/*
 * Shows a four-digit PIN prompt for one profile and passes typing, deleting and submitting on to
 * RequestPinViewModel. Keystrokes reach a keyboard anchor view, whose text watcher turns each
 * change into enterDigit or deleteDigit. The view model answers through two flows. One carries
 * PinDigitState values that toggle four mask dots, the error row and a spinner. The other carries
 * NavigationEvent values that close the screen or open a URL.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.presentation.BaseActivity
import com.veltavo.plus.parentalControls.mobile.StringIds
import com.veltavo.plus.parentalControls.mobile.databinding.*
import com.veltavo.plus.parentalControls.presentation.requestPin.models.NavigationEvent
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinDigitState
import com.veltavo.plus.parentalControls.ui.utils.showKeyboard
import org.koin.android.ext.android.getKoinScope
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestPinActivity : BaseActivity() {
    /**
     * Inflated on first use, which is the setContentView call in onCreate, so the views exist
     * before any listener or collector touches them.
     */
    private val binding by lazy { ParentalControlsBinding.inflate(layoutInflater) }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val koinScope = getKoinScope()
    /**
     * Created on first access and kept in the activity's view model store, so a configuration
     * change reuses the same instance.
     */
    private val viewModel: RequestPinViewModel by ViewModelLazy(
        RequestPinViewModel::class,
        ViewModelStoreProvider(this),
        PinViewModelFactory(this, null, null, koinScope)
    )

    /**
     * A getter, so the list is rebuilt from the binding on every read; its order follows digit
     * positions one to four.
     */
    private val digitViews: List<View>
        get() = with(binding) {
            listOf(digitButton1, digitButton2, digitButton3, digitButton4)
        }

    // Tapping a digit box brings the keyboard back up
    private val keyboardToggleListener = View.OnClickListener { v ->
        binding.keyboardAnchorView.showKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeState()
        setupClickListeners()
        showProfileName()
        setupPinInput()
        binding.keyboardAnchorView.showKeyboard()
        // The profile id extra goes to forgotPin, or an empty string when the intent has none.
        viewModel.forgotPin(intent.getStringExtra(EXTRA_PROFILE_ID) ?: "")
    }

    /**
     * Two separate lifecycle-bound coroutines: the events flow drives the digit and loading views,
     * and the UI state flow drives navigation. Both are cancelled when the activity is destroyed.
     */
    private fun observeState() {
        lifecycleScope.launch {
            viewModel.observeEvents().collect(PinStateCollector(this@RequestPinActivity))
        }
        lifecycleScope.launch {
            viewModel.observeUiState().collect(PinNavigationCollector(this@RequestPinActivity))
        }
    }

    private fun setupClickListeners() {
        // Tapping the title clears the whole PIN, not a single digit.
        binding.titleText.setOnClickListener(::onDeleteClick)
        binding.submitButton.setOnClickListener(::onSubmitClick)
        digitViews.onEach { it.setOnClickListener(keyboardToggleListener) }
    }

    private fun onDeleteClick(view: View) = viewModel.clearPin()

    private fun onSubmitClick(view: View) = viewModel.submitPin()

    private fun showProfileName() {
        binding.messageText.text =
            getString(
                StringIds.requestPinTitle,
                intent.getStringExtra(EXTRA_PROFILE_NAME),
            )
    }

    private fun setupPinInput() {
        binding.keyboardAnchorView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // count is the number of characters just inserted, so zero means a deletion.
            // Backspacing "123" to "12" gives count 0 and calls deleteDigit. Typing 3 after "12"
            // gives count 1 and calls enterDigit('3'). The null character is only a fallback for a
            // null s.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 0) {
                    viewModel.deleteDigit()
                } else {
                    viewModel.enterDigit(s?.lastOrNull() ?: '\u0000')
                }
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /**
     * Each entered or cleared state toggles exactly one dot. The first digit also hides any error
     * and shows the mask row again after showPinError. Any other state leaves the views unchanged.
     */
    internal fun updateDigitState(pinDigitState: PinDigitState) {
        with(binding) {
            when (pinDigitState) {
                PinDigitState.FirstDigitEntered -> {
                    pinErrorContainer.visibility = View.GONE
                    pinMaskContainer.visibility = View.VISIBLE
                    pinDigit1Mask.visibility = View.VISIBLE
                }
                PinDigitState.SecondDigitEntered -> pinDigit2Mask.visibility = View.VISIBLE
                PinDigitState.ThirdDigitEntered -> pinDigit3Mask.visibility = View.VISIBLE
                PinDigitState.FourthDigitEntered -> pinDigit4Mask.visibility = View.VISIBLE
                PinDigitState.FirstDigitCleared -> pinDigit1Mask.visibility = View.GONE
                PinDigitState.SecondDigitCleared -> pinDigit2Mask.visibility = View.GONE
                PinDigitState.ThirdDigitCleared -> pinDigit3Mask.visibility = View.GONE
                PinDigitState.FourthDigitCleared -> pinDigit4Mask.visibility = View.GONE
                PinDigitState.PinReset -> onPinReset()
                PinDigitState.InvalidPin -> showPinError()
                PinDigitState.Loading -> loadingSpinner.visibility = View.VISIBLE
                PinDigitState.LoadingFinished -> loadingSpinner.visibility = View.GONE
                else -> Unit
            }
        }
    }

    private fun showPinError() = with(binding) {
        pinErrorContainer.visibility = View.VISIBLE
        // The whole mask row is hidden here. The next attempt's first digit shows it again.
        pinMaskContainer.visibility = View.GONE
    }

    /**
     * Cancelled finishes with the default cancelled result, while Verified returns RESULT_OK.
     * Starting the view intent can throw, for example when no app handles it, so the failure is
     * logged and the screen stays open.
     */
    internal fun handleNavigation(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            NavigationEvent.Cancelled -> finish()
            NavigationEvent.Verified -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            is NavigationEvent.OpenUrl -> runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigationEvent.url)))
            }.onFailure { throwable ->
                Timber.e(throwable)
            }
            else -> Unit
        }
    }

    /**
     * Hides all four dots but leaves the mask row and error as they are. Clearing the text also
     * reaches the watcher with count 0, which calls deleteDigit.
     */
    fun onPinReset() = with(binding) {
        listOf(pinDigit1Mask, pinDigit2Mask, pinDigit3Mask, pinDigit4Mask).forEach { it.visibility = View.GONE }
        // The anchor's text is emptied with the PIN, so its four-digit limit takes the next attempt.
        keyboardAnchorView.text.clear()
    }

    companion object {
        private const val EXTRA_PROFILE_NAME = "RequestPinActivity::EXTRA_PROFILE_NAME"
        private const val EXTRA_PROFILE_ID = "RequestPinActivity::EXTRA_PROFILE_ID"
        /**
         * The name fills the title format string and the id is passed to forgotPin in onCreate.
         */
        fun newIntent(context: Context, profileName: String, profileId: String) =
            Intent(context, RequestPinActivity::class.java)
                .putExtra(EXTRA_PROFILE_NAME, profileName)
                .putExtra(EXTRA_PROFILE_ID, profileId)
    }
}
