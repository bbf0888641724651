/*
 * Runs the screen where a user replaces their account email, then opens a confirmation screen that
 * is given the previous email. Typing, focus changes and clicks are forwarded to
 * EmailChangeViewModel. The view model replies through LiveData streams for button state,
 * validation and errors, which observeViewModel turns into field errors and dialogs. Analytics
 * form events mark the flow: INITIATE when the field gains focus, SUBMIT after a successful update
 * and ABANDON on cancel. Pending analytics events are flushed when the activity is destroyed.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.ActivityChangeEmailBinding
import com.veltavo.plus.extensions.ActivityExtensions
import com.veltavo.plus.presentation.viewmodel.EmailChangeViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEmailActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeEmailBinding

    private val viewModel: EmailChangeViewModel by viewModel()

    /**
     * Queued analytics events are sent before the base class tears the activity down.
     */
    public override fun onDestroy() {
        analyticsViewModel.sendPendingEvents()
        super.onDestroy()
    }

    /**
     * The back-button interaction is tracked after the base class has already handled the back
     * press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.trackInteraction(PayloadElementType.BACKBUTTON.value)
    }

    /**
     * The binding must be inflated before observeViewModel and setUpListeners run, because both
     * read the lateinit binding and would throw otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startScreenLoad(AnalyticsScreen.CHANGEEMAIL.value)
        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        observeViewModel()
        setUpListeners()
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Each authConfig emission replaces both link click listeners, so the links open the
            // URLs from the latest config. Until the first emission, no listener is attached here.
            viewModel.authConfig.collect { authConfig ->
                binding.privacyNotice.setOnClickListener {
                    val title = getString(R.string.web_privacy_policy_title)
                    openWebView(title, authConfig.privacyPolicy)
                }
                binding.visitorAgreement.setOnClickListener {
                    val title = getString(R.string.web_terms_of_use_title)
                    openWebView(title, authConfig.termsOfUse)
                }
            }
        }

        viewModel.submitEnabled.observe(this) { isSaveEnabled ->
            setSaveButtonEnabled(isSaveEnabled)
        }

        // The Boolean from emailValid is passed to validateEmail as its emailChanged argument.
        viewModel.emailValid.observe(this) { emailError ->
            validateEmail(emailError)
        }

        viewModel.invalidRequestError.observe(this) {
            showChangeEmailError()
        }

        viewModel.accountExistsError.observe(this) {
            showAccountExistsError()
        }

        viewModel.serverError.observe(this) {
            showServerError()
        }

        viewModel.updateSuccess.observe(this) {
            submitChanges()
        }
    }

    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        binding.saveChangesButton.isEnabled = isEnabled
    }

    private fun showAccountExistsError() {
        showErrorDialog(
            R.string.create_account_exists_error_title,
            R.string.create_account_exists_error_message
        )
    }

    private fun submitChanges() {
        viewModel.triggerFormEvent(
            FormPayload.ActionType.SUBMIT,
            "changeUsername",
            "changeUsername"
        )
        launchConfirmation()
        finish()
    }

    private fun validateEmail(emailChanged: Boolean) {
        // A valid email that differs from the current one needs no error
        val errorMessage = if (emailChanged &&
            binding.editText.text.toString() != viewModel.currentEmail()
        ) {
            null
        } else if (binding.editText.text.isNullOrEmpty()) {
            getString(R.string.change_email_required_error)
        } else if (binding.editText.text.toString()
            .equals(viewModel.currentEmail(), ignoreCase = true)
        ) {
            getString(R.string.change_email_duplicate_account_error)
        } else {
            getString(R.string.form_email_error)
        }

        binding.emailLayout.error = errorMessage
        // Only non-null messages are reported, so clearing the error sends nothing to analytics.
        errorMessage?.let { message -> viewModel.trackErrorMessage(message) }
    }

    private fun setUpListeners() {
        val rootView = binding.root
        ActivityExtensions.setUpRootView(this, rootView)
        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }

        binding.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Every edit disables save until the view model re-enables it through
                // submitEnabled. Errors are cleared and the view model is notified only while the
                // field has focus.
                override fun afterTextChanged(text: Editable?) {
                    setSaveButtonEnabled(false)
                    if (binding.editText.hasFocus()) {
                        binding.emailLayout.error = null
                        handleEmailChanged(text.toString())
                    }
                }
            }
        )

        binding.currentEmail.text = getString(R.string.current_email, viewModel.currentEmail())
        binding.toolbar.setNavigationOnClickListener {
            viewModel.trackInteraction(PayloadElementType.BACKBUTTON.value)
            finish()
        }

        binding.saveChangesButton.setOnClickListener {
            viewModel.trackInteraction(
                PayloadElementType.SAVE_CHANGES.value, elementText = getString(R.string.save_changes)
            )
            // An empty field stops the request and shows the required error. Otherwise save stays
            // enabled only if the text differs exactly from the current email, and changeUsername
            // is called either way.
            if (binding.editText.text.toString().isEmpty()) {
                binding.editText.requestFocus()
                binding.emailLayout.error = getString(R.string.change_email_required_error)
                setSaveButtonEnabled(false)
            } else {
                setSaveButtonEnabled(binding.editText.text.toString() != viewModel.currentEmail())
                viewModel.changeUsername(binding.editText.text.toString())
            }
        }

        // Cancelling records an abandoned form and a cancel interaction before closing, without
        // notifying the view model of any change.
        binding.cancelButton.setOnClickListener {
            viewModel.triggerFormEvent(
                FormPayload.ActionType.ABANDON,
                "changeUsername", "changeUsername"
            )
            viewModel.trackInteraction(
                actionTaken = PayloadElementType.CANCEL.value,
                elementText =
                getString(R.string.cancel)
            )
            finish()
        }
    }

    /**
     * Receives the full field text on each focused edit and passes it to the view model for
     * re-evaluation.
     */
    private fun handleEmailChanged(email: String) {
        binding.emailLayout.error = null
        viewModel.onEmailChanged(email)
    }

    /**
     * Losing focus asks the view model to validate. Its answer comes back through emailValid into
     * validateEmail. Every focus gain emits another INITIATE form event.
     */
    private fun onEmailFocusChanged(view: View?, hasFocus: Boolean) {
        if (view is TextInputEditText) {
            val email = view.text.toString()
            if (view.id == R.id.change_email_edittext && !hasFocus) {
                viewModel.validateEmail(email)
            }
            if (view.id == R.id.change_email_edittext && hasFocus) {
                viewModel.triggerFormEvent(
                    FormPayload.ActionType.INITIATE, "changeUsername",
                    "changeUsername"
                )
            }
        }
    }

    /**
     * The positive button only dismisses the dialog, and nothing is resubmitted.
     */
    private fun showErrorDialog(title: Int, error: Int, retryButton: Int = R.string.try_again) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(error)
            .setPositiveButton(retryButton) { dialog, _ ->
                dialog.dismiss() }
            .show()
    }

    private fun showChangeEmailError() {
        showErrorDialog(R.string.change_email_error_title, R.string.change_email_400)
    }

    private fun showDialog(message: Int, button: Int) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(button) { dialog, _ ->
                dialog.dismiss() }
            .show()
    }

    private fun showServerError() {
        showDialog(
            R.string.server_error_message,
            R.string.ok
        )
    }

    /**
     * The old email is read at launch time and passed under the "old.email" extra for the
     * confirmation screen.
     */
    private fun launchConfirmation() {
        val email = Intent(this, ChangeEmailConfirmationActivity::class.java)
        val bundle = Bundle()
        bundle.putString("old.email", viewModel.currentEmail())
        email.putExtras(bundle)
        startActivity(email)
    }

    /**
     * createIntent takes the URL before the title, which is the reverse of this method's parameter
     * order.
     */
    private fun openWebView(title: String, url: String) {
        val intent = WebViewActivity.Companion.createIntent(
            this, url, title
        )
        startActivity(intent)
    }

    companion object
}
