/*
 * Drives a password-reset screen: the user types an email, which is validated after a pause in
 * typing, and tapping the button submits it to ForgotPasswordViewModel. The view model answers
 * through LiveData. A normalized email starts a LunaArkoseActivity verification for a result, and
 * that result either requests the reset with the returned token or emits verificationSent, which
 * the screen shows as a cancellation toast. A successful request navigates to the completion
 * screen with the email, and a failure shows a retry dialog. onViewCreated sets up the text
 * watching, debounced validation and observers in that order, and onDestroyView clears the Rx
 * subscription.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.arkose.Arkose
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.EmailFormBinding
import com.veltavo.plus.extensions.setupTouchListenerToHideKeyboard
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.presentation.viewmodel.ForgotPasswordViewModel
import com.veltavo.utils.addTo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ResetPasswordFragment : TrackedFragment() {
    override val viewModel by viewModel<ForgotPasswordViewModel>()
    private val feedbackService by inject<FeedbackTracker>()

    private val disposables = CompositeDisposable()
    /**
     * Emits on each edit made while the field has focus; the debounced subscriber reads the
     * current field text, so only the timing of emissions matters.
     */
    private val emailInput = PublishSubject.create<String>()
    private lateinit var binding: EmailFormBinding

    /**
     * Read live from the view, so onActivityResult and navigateToResetCompleted use whatever the
     * field holds when they run; valid only while the view exists.
     */
    private val email: String get() = binding.email.text.toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBrowseEvent(AnalyticsScreen.FORGOTPASSWORDSUBMITEMAIL)
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear leaves the composite usable, so a recreated view can add a new subscription in
        // setupEmailInput.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = EmailFormBinding.bind(view)
        binding.root.setupTouchListenerToHideKeyboard()

        val emailKey = getString(R.string.nav_arg_email)
        // Prefill comes from the navigation argument under the nav_arg_email key; a missing bundle
        // or key gives an empty field.
        val initialEmail = arguments?.getString(emailKey) ?: ""

        initViews(initialEmail)
        setupEmailInput()
        observeViewModel()
        reportScreenPaint()
    }

    private fun initViews(email: String) = with(binding) {
        val navController = findNavController()
        val appBarConfig = AppBarConfiguration(navController.graph)

        toolbar.toolbar.setupWithNavController(navController, appBarConfig)
        // Cleared after setupWithNavController, which sets the title from the destination label.
        toolbar.toolbar.title = null
        this.email.setText(email)
        emailMeButton.setOnClickListener {
            viewModel.trackInteraction(
                actionTaken = PayloadElementType.EMAIL_ME.value,
                targetScreen = AnalyticsScreen.FORGOTPASSWORDEMAILSENT.value,
                elementText = emailMeButton.text.toString()
            )
            viewModel.trackScreenView(AnalyticsScreen.FORGOTPASSWORD.value)
            feedbackService.track(requireContext(), PayloadElementType.EMAIL_ME.value, FavoriteState.Empty)
            // Submits the field's current text; the outcome arrives through the LiveData observed
            // in observeViewModel.
            viewModel.submitEmail(this@ResetPasswordFragment.email)
        }
    }

    private fun setupEmailInput() {
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The focus check skips programmatic changes such as the setText prefill in
                // initViews, so a prefilled address is not validated until the user edits it.
                if (binding.email.hasFocus()) {
                    binding.emailLayout.error = null
                    emailInput.onNext(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // debounce waits for 1500 ms without a new edit, so typing "a", "ab", "abc" quickly
        // triggers one validateEmail call; the debounce timer emits off the main thread, hence
        // observeOn before reading the view.
        emailInput.debounce(TEXT_INPUT_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.validateEmail(email)
            }.addTo(disposables)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so each observer stops with the view and is added again for
        // a new one.
        viewModel.emailErrorResLiveData.observe(viewLifecycleOwner, ::showEmailError)
        viewModel.emailValid.observe(viewLifecycleOwner) { clearEmailError() }
        viewModel.normalizedEmailLiveData.observe(viewLifecycleOwner, ::launchArkose)
        viewModel.verificationSent.observe(viewLifecycleOwner) { showArkoseCancelled() }
        viewModel.requestSucceeded.observe(viewLifecycleOwner) { navigateToResetCompleted() }
        viewModel.requestFailed.observe(viewLifecycleOwner) { showErrorDialog() }
    }

    private fun showEmailError(@StringRes errorRes: Int) = with(binding) {
        // The button stays disabled until emailValid fires and clearEmailError re-enables it.
        emailMeButton.isEnabled = false
        val errorText = getString(errorRes)
        emailLayout.error = errorText
        viewModel.trackErrorMessage(errorText)
    }

    private fun clearEmailError() = with(binding) {
        emailMeButton.isEnabled = true
        emailLayout.error = null
    }

    private fun setLoading(isLoading: Boolean) = with(binding) {
        // Shows exactly one of the form content and the spinner.
        content.isGone = isLoading
        loading.isGone = isLoading.not()
    }

    private fun launchArkose(email: String) {
        setLoading(true)
        viewModel.trackAuthentication(AuthenticationPayload.ActionType.FORGOT_PASSWORD)
        // Loading stays on until a later LiveData event hides it or navigates away; the request
        // code routes the result back to onActivityResult.
        startActivityForResult(LunaArkoseActivity.createIntent(requireContext(), email, "DPLUS_Android"), ARKOSE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes ARKOSE_REQUEST_CODE alongside the result; error and cancellation both end in
        // emitVerificationSent, and only success requests the reset.
        Arkose.ActivityResult.onResult(
            Arkose.ActivityResult(requestCode, resultCode, data),
            ARKOSE_REQUEST_CODE,
            onVerificationSuccess = { token -> viewModel.requestPasswordReset(token, email) },
            onVerificationError = { error ->
                Timber.w("Arkose failed: $error")
                viewModel.emitVerificationSent()
            },
            onVerificationCancelled = { viewModel.emitVerificationSent() }
        )
    }

    private fun showArkoseCancelled() {
        // Hides the spinner that launchArkose left showing.
        setLoading(false)
        Toast.makeText(context, R.string.create_account_arkose_cancelled, Toast.LENGTH_SHORT).show()
    }

    private fun navigateToResetCompleted() {
        // Passes the address on under the same argument key used to read initialEmail.
        findNavController().navigate(R.id.resetPasswordCompletedFragment, bundleOf(getString(R.string.nav_arg_email) to email))
    }

    private fun showErrorDialog() {
        // Loading is cleared first so the form is usable again once the dialog closes.
        setLoading(false)

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_something_went_wrong)
            .setPositiveButton(R.string.button_try_again) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        /**
         * Typing pause before validation runs, in milliseconds.
         */
        private const val TEXT_INPUT_DEBOUNCE_MS = 1500L
        private const val ARKOSE_REQUEST_CODE = 200
    }
}
