/*
 * Runs the create-account form: each edit and the submit go to RegisterViewModel, while
 * UserTermsViewModel supplies the consent list. The register view model sends back form state and
 * one-off LaunchAction events. onAction turns each event into focus, an error dialog, a web page,
 * the Arkose challenge or finishing the activity. When the challenge returns, onActivityResult
 * creates the account with the token and the current field texts. A LaunchContactUs event saves
 * every consent and finishes with RESULT_OK.
 */
package com.veltavo.plus.presentation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.arkose.Arkose
import com.veltavo.luna.presentation.arkose.LunaArkoseActivity
import com.veltavo.plus.databinding.CreateAccountBinding
import com.veltavo.plus.presentation.activities.WebViewActivity
import com.veltavo.plus.presentation.models.LaunchAction
import com.veltavo.plus.presentation.models.account.UserTermsAdapter
import com.veltavo.plus.presentation.viewmodel.RegisterViewModel
import com.veltavo.plus.presentation.viewmodel.userterms.UserTermsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The create-account form (CreateAccountActivity's screen): email and password checked by the
 * register view model, the Arkose challenge, then the registration; the user's consents are saved
 * once the account exists.
 */
class CreateAccountFragment : TrackedFragment() {

    private var _binding: CreateAccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    val registerViewModel: RegisterViewModel by viewModel()
    val userTermsViewModel: UserTermsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CreateAccountBinding.bind(inflater.inflate(R.layout.create_account, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are released here, because the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every edit of either field is sent to the view model. The submit sends both values
        // again, read from the fields at tap time.
        binding.createAccountEmail.doAfterTextChanged { registerViewModel.onEmailInput(it.toString()) }
        binding.createAccountPassword.doAfterTextChanged { registerViewModel.onPasswordInput(it.toString()) }
        binding.createAccountContinue.setOnClickListener { registerViewModel.onFormSubmit(email(), password()) }

        binding.consentOptionsRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        // The listener holds this fragment. Each change to the term options replaces the adapter's
        // list.
        val consents = UserTermsAdapter(TermsToggleListener(this))
        binding.consentOptionsRecyclerview.adapter = consents
        userTermsViewModel.getTermOptions().observe(viewLifecycleOwner) { consents.submitList(it) }

        // Without LinkMovementMethod, the clickable spans in the terms text would not respond to
        // taps.
        binding.createAccountTerms.movementMethod = LinkMovementMethod.getInstance()
        val termsOfUse = getString(R.string.create_account_terms_of_use)
        val privacyPolicy = getString(R.string.create_account_privacy_policy)
        // The terms text is formatted with both link labels. The same labels also go to the
        // collector along with the formatted text.
        val terms = getString(R.string.create_account_terms, termsOfUse, privacyPolicy)
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            registerViewModel.legalLinks.collect(TermsLinkCollector(this@CreateAccountFragment, terms, termsOfUse, privacyPolicy))
        }

        registerViewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.createAccountEmailLayout.error = state.emailError
            // Each state sets both field errors and the price plan text, so a state without an
            // error shows none.
            binding.createAccountPasswordLayout.error = state.passwordError
            binding.createAccountPricePlanLabel.text = state.pricePlanDescription
        }
        // Each event goes through handle, which passes the action to onAction.
        registerViewModel.events.observe(viewLifecycleOwner) { event -> event.handle { onAction(it) } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with a request code other than REQUEST_ARKOSE go to no handler. A token creates
        // the account from the current field texts, a failure shows the invalid-challenge dialog,
        // and a cancel shows a short toast.
        Arkose.ActivityResult.onResult(
            Arkose.ActivityResult(requestCode, resultCode, data),
            REQUEST_ARKOSE,
            { token -> registerViewModel.createAccount(token, email(), password()) },
            { showError(R.string.signin_error_title, R.string.error_arkose_invalid) },
            { Toast.makeText(context, R.string.create_account_arkose_cancelled, Toast.LENGTH_SHORT).show() },
        )
    }

    /** The view model's outcomes, as it names them (see RegisterViewModel). */
    private fun onAction(action: LaunchAction) {
        // Each action that is not listed here is ignored.
        when (action) {
            is LaunchAction.LaunchArkose ->
                startActivityForResult(LunaArkoseActivity.createIntent(requireContext(), action.siteKey, "DPLUS_Android"), REQUEST_ARKOSE)
            is LaunchAction.LaunchWeb ->
                startActivity(WebViewActivity.createIntent(requireContext(), action.url, action.title))
            // For this action the form only moves focus to the email field.
            LaunchAction.LaunchSettings -> binding.createAccountEmail.requestFocus()
            // For this action the form only moves focus to the password field.
            LaunchAction.LaunchHome -> binding.createAccountPassword.requestFocus()
            LaunchAction.LaunchSignIn -> showError(R.string.create_account_exists_error_title, R.string.create_account_exists_error_message)
            // This sets the password complexity error inline instead of opening a dialog.
            LaunchAction.LaunchForgotPassword -> binding.createAccountPasswordLayout.error = getString(R.string.password_complexity_error)
            LaunchAction.LaunchLogout -> showError(R.string.signin_error_title, R.string.signin_error_message)
            LaunchAction.InvalidArkoseToken -> showError(R.string.signin_error_title, R.string.error_arkose_invalid)
            LaunchAction.LaunchSignUp -> showError(R.string.signin_server_error_title, R.string.signin_server_error_message)
            LaunchAction.LaunchContactUs -> {
                // The account exists and is signed in: its consents are saved, and the form is done.
                userTermsViewModel.updateAllTerms()
                // RESULT_OK tells the activity's caller that the account was created.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            else -> Unit
        }
    }

    private fun showError(@StringRes title: Int, @StringRes message: Int) {
        // Title and message are passed as string resource ids. The dialog is shown on the child
        // fragment manager under ERROR_DIALOG.
        CreateAccountDialogFragment().apply { arguments = bundleOf("title" to title, "message" to message) }
            .show(childFragmentManager, ERROR_DIALOG)
    }

    private fun email() = binding.createAccountEmail.text.toString()

    private fun password() = binding.createAccountPassword.text.toString()

    private companion object {
        // This is the request code given to startActivityForResult, and onActivityResult matches
        // against it.
        const val REQUEST_ARKOSE = 301
        const val ERROR_DIALOG = "createAccountError"
    }
}
