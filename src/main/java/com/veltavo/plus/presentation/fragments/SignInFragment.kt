/*
 * Drives the sign-in screen: it inflates the form, passes email and password edits and focus
 * changes to SignInViewModel, and reacts to the view model's LiveData by showing field errors,
 * dialogs or the paywall, or by leaving for home. Pressing continue sends the current field text
 * to validateCredentials, and the outcomes arrive as ArkoseEvent values that observeEvents maps to
 * one UI action each. A LaunchArkose event starts LunaArkoseActivity under REQUEST_ARKOSE, and its
 * result comes back through onActivityResult into signInWithToken or showSignUp. The view binding
 * is valid only between onCreateView and onDestroyView. navigatingToSplash is shared by
 * navigateToSplash and onDestroyView to decide whether an abandon form event is sent.
 */
package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.presentation.arkose.Arkose
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.newCommons.event.Event
import com.veltavo.newCommons.isOnline
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCtaType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.FragmentSignInBinding
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import com.veltavo.plus.extensions.setupTouchListenerToHideKeyboard
import com.veltavo.plus.presentation.activities.PaywallActivity
import com.veltavo.plus.presentation.activities.ResetPasswordActivity
import com.veltavo.plus.presentation.fragments.utils.RestorePurchaseUiDelegate
import com.veltavo.plus.presentation.models.ArkoseEvent
import com.veltavo.plus.presentation.models.SignInState
import com.veltavo.plus.presentation.utils.DeeplinkNavigator
import com.veltavo.plus.presentation.viewmodel.SignInViewModel
import com.veltavo.plus.ui.components.utils.setClickableSpans
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SignInFragment : TrackedFragment() {

    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentSignInBinding? = null

    /**
     * Throws if read outside the view lifecycle, so every caller must run between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set by navigateToSplash so that tearing the view down on the way to the splash screen is not
     * reported as an abandoned form.
     */
    private var navigatingToSplash = false

    private val deeplinkNavigator by inject<DeeplinkNavigator>()
    private val signInViewModel: SignInViewModel by viewModel()
    private val lunaSdk by inject<LunaSdk>()
    private val restorePurchaseUiDelegate by inject<RestorePurchaseUiDelegate>()
    private val downloadInitializer by inject<DownloadInitializer>()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The browse event for the LOGIN screen is started before the layout is inflated.
        initBrowseEvent(AnalyticsScreen.LOGIN)
        _binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Any other way of leaving the screen, such as back navigation or proceedHome, counts as
        // abandoning the sign-in form.
        if (!navigatingToSplash) {
            signInViewModel.triggerFormEvent(FormPayload.ActionType.ABANDON, "signIn", "login")
        }
        super.onDestroyView()
        disposables.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRestorePurchaseVisibility()
        setupTextWatchers()
        // Both fields share one focus handler, which tells them apart by view id.
        binding.signInEmail.setOnFocusChangeListener { view, hasFocus -> onFieldFocusChanged(view, hasFocus) }
        binding.signInPassword.setOnFocusChangeListener { view, hasFocus -> onFieldFocusChanged(view, hasFocus) }
        binding.signInForgotPassword.setOnClickListener {
            openForgotPassword()
        }
        binding.signInRestorePurchase.setOnClickListener { restorePurchase() }
        binding.signInContinue.setOnClickListener {
            // Sends a snapshot of both fields; the result comes back asynchronously through the
            // state and eventsLiveData observers below, not as a return value.
            signInViewModel.validateCredentials(
                binding.signInEmail.text.toString(),
                binding.signInPassword.text.toString(),
            )
        }
        binding.root.setupTouchListenerToHideKeyboard()
        setupSignUpLink()

        // The delegate shows and hides binding.loading during a restore and calls proceedHome when
        // the restore path finishes.
        restorePurchaseUiDelegate.observeRestorePurchase(signInViewModel, this, binding.loading) { proceedHome() }
        signInViewModel.isPaywallDisabledLiveData.observe(viewLifecycleOwner) { proceedHome() }
        signInViewModel.showPaywallLiveData.observe(viewLifecycleOwner) { openPaywall() }
        // Each new SignInState replaces the error text on both input layouts.
        signInViewModel.state.observe(viewLifecycleOwner) { updateFormErrors(it) }
        signInViewModel.eventsLiveData.observe(viewLifecycleOwner) { observeEvents(it) }
        reportScreenPaint()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate sees every result first; only the Arkose handling below uses
        // REQUEST_ARKOSE.
        restorePurchaseUiDelegate.onActivityResult(requestCode, resultCode, data)
        val result = Arkose.ActivityResult(requestCode, resultCode, data)
        // The first callback passes its value to signInWithToken; the second logs its value as a
        // failure and falls back to showSignUp; the third also calls showSignUp.
        Arkose.ActivityResult.onResult(
            result,
            REQUEST_ARKOSE,
            { signInViewModel.signInWithToken(it) },
            { Timber.e("Arkose failed: $it")
                signInViewModel.showSignUp()
            },
            { signInViewModel.showSignUp() },
        )
    }

    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        // Gaining focus clears that field's error so the user can retype. Losing focus pushes the
        // current text with the second argument true, unlike the text watchers, which omit it.
        when {
            view.id == R.id.signInEmail && hasFocus -> {
                binding.signInEmailLayout.error = null
            }
            view.id == R.id.signInEmail -> signInViewModel.setEmail(binding.signInEmail.text.toString(), true)

            view.id == R.id.signInPassword && hasFocus -> {
                binding.signInPasswordLayout.error = null
            }
            view.id == R.id.signInPassword ->
                signInViewModel.setPassword(binding.signInPassword.text.toString(), true)
        }
        // Fires on every focus gain, so moving from email to password sends a second INITIATE
        // event.
        if ((view.id == R.id.signInEmail || view.id == R.id.signInPassword) && hasFocus) {
            signInViewModel.triggerFormEvent(FormPayload.ActionType.INITIATE, "signIn", "login")
        }
    }

    private fun openForgotPassword() {
        viewModel.trackInteraction(
            actionTaken = PayloadElementType.FORGOTPASSWORD.value,
            targetScreen = AnalyticsScreen.FORGOTPASSWORD.value,
            elementText = binding.signInForgotPassword.text.toString(),
        )
        // The typed email is handed over so the reset screen can start with it.
        ResetPasswordActivity.start(requireContext(), binding.signInEmail.text.toString())
    }

    private fun startArkose(siteKey: String) {
        val intent = LunaArkoseActivity.createIntent(
            requireContext(),
            siteKey,
            "DPLUS_Android",
        )
        // The request code lets onActivityResult route the Arkose result back to the view model.
        startActivityForResult(intent, REQUEST_ARKOSE)
    }

    private fun restorePurchase() {
        viewModel.trackInteraction(
            actionTaken = PayloadElementType.RESTORE.value,
            elementText = binding.signInRestorePurchase.text.toString(),
        )
        signInViewModel.restorePurchases()
    }

    private fun showErrorMessage(messageRes: Int) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.signin_error_title)
            setMessage(getString(messageRes))
            setPositiveButton(R.string.signin_server_error_ok) { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }

    private fun showPasswordResetDialog() {
        showDialog(
            R.string.signin_password_reset_title,
            R.string.signin_password_reset_message,
            R.string.signin_server_error_ok,
        )
    }

    private fun showServerErrorDialog() {
        showDialog(
            R.string.signin_server_error_title,
            R.string.signin_server_error_message,
            R.string.signin_server_error_ok,
        )
    }

    private fun navigateToSplash() {
        // Set before navigating, and also on the offline branch, so onDestroyView skips the
        // ABANDON event in both cases.
        navigatingToSplash = true
        val context = requireContext()
        // With a connection the splash screen is shown; offline, it is skipped and the user goes
        // straight home.
        if (context.isOnline()) {
            findNavController().navigate(R.id.splashFragment)
        } else {
            proceedHome()
        }
    }

    private fun showLoginErrorDialog() {
        // The analytics error report is sent before the dialog appears, with CTA labels that match
        // the dialog's two buttons.
        reportLoginError()
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.signin_error_title)
            setMessage(R.string.signin_error_message)
            // The negative button is the sign-up choice; it closes the dialog and opens the
            // subscription journey through onSignUpClicked.
            setNegativeButton(R.string.signin_error_signup) { dialog, _ ->
                dialog.dismiss()
                onSignUpClicked()
            }
            setPositiveButton(R.string.signin_error_try_again) { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }

    private fun showErrorTryAgainDialog() {
        showDialog(
            R.string.signin_error_title,
            R.string.signin_error_message,
            R.string.signin_error_try_again,
        )
    }

    private fun onSignUpClicked() {
        viewModel.trackInteraction(
            actionTaken = PayloadElementType.SIGNUP.value,
            targetScreen = AnalyticsScreen.PLANPICKER.value,
            elementText = binding.signInSignUp.text.toString(),
        )
        // Sign-up goes through the SDK's purchase flow rather than a screen in this fragment.
        lunaSdk.purchaseFeature.openSubscriptionJourney(requireContext())
    }

    private fun updateFormErrors(signInState: SignInState) {
        // Writes only when the text differs, so repeated states with the same errors leave the
        // layouts untouched.
        if (binding.signInEmailLayout.error != signInState.emailError) {
            binding.signInEmailLayout.error = signInState.emailError
        }
        if (binding.signInPasswordLayout.error != signInState.passwordError) {
            binding.signInPasswordLayout.error = signInState.passwordError
        }
    }

    private fun setupRestorePurchaseVisibility() {
        // When FeatureFlags.amazonOS is true, the restore button and its separator are hidden
        // together.
        binding.signInRestorePurchase.isVisible = !FeatureFlags.amazonOS
        binding.signInSeparator.isVisible = !FeatureFlags.amazonOS
    }

    private fun setupTextWatchers() {
        binding.signInEmail.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The comparison skips updates when the field already matches the view model's
                    // value. With a null emailInput, orEmpty makes an empty field count as
                    // unchanged.
                    if (signInViewModel.emailInput.value.orEmpty() != editable.toString()) {
                        binding.signInEmailLayout.error = null
                        signInViewModel.setEmail(editable.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            },
        )

        binding.signInPassword.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The same guard as for email: an edit clears the password error and pushes
                    // the value only when it differs from passwordInput.
                    if (signInViewModel.passwordInput.value.orEmpty() != editable.toString()) {
                        binding.signInPasswordLayout.error = null
                        signInViewModel.setPassword(editable.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            },
        )
    }

    private fun setupSignUpLink() {
        // Clickable spans only respond to taps when the TextView uses LinkMovementMethod.
        binding.signInSignUp.movementMethod = LinkMovementMethod.getInstance()
        val unformattedMessage = getString(R.string.signin_signup_prefix)
        val signUpLink = getString(R.string.signin_signup_link)
        // The signUpLink text inside the prefix message is made clickable and runs
        // onSignUpClicked.
        binding.signInSignUp.setClickableSpans(
            unformattedMessage,
            arrayOf(signUpLink to ::onSignUpClicked),
        )
    }

    private fun showDialog(
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        @StringRes positiveId: Int,
        onPositive: (() -> Unit)? = null,
    ) {
        MaterialAlertDialogBuilder(requireContext()).run {
            setTitle(titleId)
            setMessage(messageId)
            setPositiveButton(positiveId) { dialog, _ ->
                dialog.dismiss()
                // onPositive defaults to null, and no caller in this class passes one, so the
                // button only dismisses.
                onPositive?.invoke()
            }
            show()
        }
    }

    private fun openPaywall() {
        // The paywall starts on top of the host activity; this screen is not finished here.
        startActivity(PaywallActivity.createIntent(requireActivity()))
    }

    private fun proceedHome() {
        // Downloads are initialised only while the fragment is attached, since activity is null
        // otherwise.
        activity?.run {
            downloadInitializer.initialize(application)
        }
        viewModel.trackInteraction(
            actionTaken = PayloadElementType.CONTINUE.value,
            targetScreen = AnalyticsScreen.HOME.value,
            elementText = binding.signInContinue.text.toString(),
        )
        // The pending deep link (if any) is opened for the now signed-in user.
        deeplinkNavigator.navigateToDeeplink(activity)
        // Finishing is posted to the current thread's looper, so it runs after proceedHome returns
        // and after the deep link navigation call above.
        Handler().post { activity?.finish() }
    }

    private fun reportLoginError() {
        // Both CTAs carry the LOGIN type and differ only in their label: one for sign-up, one for
        // try again.
        val link = ErrorPayload.ErrorCTA(ErrorCtaType.LOGIN.toString(), getString(R.string.signin_error_signup))
        val button = ErrorPayload.ErrorCTA(ErrorCtaType.LOGIN.toString(), getString(R.string.signin_error_try_again))
        val ctas = listOf(link, button)
        val title = getString(R.string.signin_error_title)
        val message = getString(R.string.signin_error_message)
        signInViewModel.reportError(title, message, ctas)
    }

    private fun showArkoseCancelled() {
        Toast.makeText(context, R.string.create_account_arkose_cancelled, Toast.LENGTH_SHORT).show()
    }

    private fun showArkoseInvalid() {
        showDialog(R.string.signin_error_title, R.string.error_arkose_invalid, R.string.signin_server_error_ok)
    }

    private fun observeEvents(event: Event<out ArkoseEvent>) {
        event.handle {
            // Each event variant leads to exactly one UI reaction; LaunchArkose carries the site
            // key passed to startArkose.
            when (it) {
                is ArkoseEvent.LaunchArkose -> startArkose(it.siteKey)
                ArkoseEvent.ArkoseStart -> showErrorMessage(R.string.signin_geoblocked_error_message)
                ArkoseEvent.ArkoseComplete -> showArkoseCancelled()
                ArkoseEvent.ArkoseFailed -> showArkoseInvalid()
                ArkoseEvent.ArkoseDismissed -> showErrorTryAgainDialog()
                ArkoseEvent.ArkoseLoading -> showPasswordResetDialog()
                ArkoseEvent.ArkoseSuccess -> showServerErrorDialog()
                ArkoseEvent.ArkoseTimeout -> navigateToSplash()
                ArkoseEvent.ArkoseRetry -> showLoginErrorDialog()
                ArkoseEvent.ArkoseCancel -> proceedHome()
                // ArkoseShown hides the loading indicator, and ArkoseReset shows it again.
                ArkoseEvent.ArkoseShown -> binding.loading.isVisible = false
                ArkoseEvent.ArkoseReset -> binding.loading.isVisible = true
                ArkoseEvent.ArkoseError -> openPaywall()
                ArkoseEvent.ArkoseVerified -> showErrorMessage(R.string.signin_geoblocked_error_message_empty_territory)
            }
        }
    }

    companion object {

        /**
         * Matched in onActivityResult to recognise results from LunaArkoseActivity.
         */
        private const val REQUEST_ARKOSE = 300
    }
}
