/*
 * Lets the user pick a language for a profile whose id, name and current language code arrive as
 * extras set by createIntent. List taps go to ProfileLanguageViewModel, and the activity reacts to
 * its LiveData. Loading toggles a progress bar, and the language list fills the adapter. A change
 * event opens a confirmation dialog, and errors open an error dialog. A selected language value
 * finishes the activity with RESULT_OK. Open dialogs are dismissed in onPause, and onResume asks
 * the view model to retry any pending action.
 */
package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.ActivityChangeLanguageBinding
import com.veltavo.plus.presentation.components.language.LanguageAdapter
import com.veltavo.plus.presentation.models.UserLanguageListItem
import com.veltavo.plus.presentation.viewmodel.ProfileLanguageViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeLanguageActivity : BaseActivity() {

    companion object {

        private const val PROFILE_ID_BUNDLE_KEY = "profileId"
        private const val PROFILE_NAME_BUNDLE_KEY = "profileName"
        private const val SELECTED_LANGUAGE_BUNDLE_KEY = "selectedLanguageCode"

        /**
         * getSelectedLanguageCode, getProfileId and getProfileName read these extras back and
         * return an empty string for any key that is missing.
         */
        fun createIntent(languageCode: String, profileId: String, profileName: String): Intent =
            Intent().apply {
                putExtra(SELECTED_LANGUAGE_BUNDLE_KEY, languageCode)
                putExtra(PROFILE_ID_BUNDLE_KEY, profileId)
                putExtra(PROFILE_NAME_BUNDLE_KEY, profileName)
            }

        /**
         * The result carries only the language code, under the same key as the launch extra.
         */
        private fun createSelectionIntent(languageCode: String): Intent =
            Intent().apply {
                putExtra(SELECTED_LANGUAGE_BUNDLE_KEY, languageCode)
            }
    }

    private lateinit var binding: ActivityChangeLanguageBinding

    private val viewModel by viewModel<ProfileLanguageViewModel>()

    /**
     * These fields are kept so that onPause can dismiss a dialog that is still showing. Each new
     * dialog replaces the stored reference.
     */
    private var errorDialog: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupViews()
        setupObservers()

        // Runs after setupObservers, so the loading state and the list reach views that setupViews
        // has already attached.
        viewModel.loadLanguages(getSelectedLanguageCode())
    }

    override fun onPause() {
        super.onPause()
        errorDialog?.dismiss()
        confirmDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        viewModel.retryPendingAction()
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // updateLanguageList later casts this adapter back to LanguageAdapter, so the adapter set
        // here must stay of that type.
        binding.recyclerView.adapter = LanguageAdapter(viewModel::onLanguageSelected)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    private fun setupObservers() {
        viewModel.loadingLive.observe(this) { setLoading(it) }
        viewModel.languagesLive.observe(this) { updateLanguageList(it) }
        // A failed load is fatal: the error dialog's OK button also finishes the activity. Errors
        // from changing the language only close the dialog.
        viewModel.loadLanguagesErrorMessage.observe(this) { showFatalError() }
        viewModel.languageChangedEventLive.observe(this) { showConfirmationDialog() }
        viewModel.changeLanguageErrorMessageLive.observe(this) { showNonFatalError() }
        // The emitted value is passed on as the language code in the result intent.
        viewModel.selectedLanguageNameData.observe(this) { finishWithResult(it) }
    }

    private fun showConfirmationDialog() {
        // Chooses between two messages, depending on whether the profile id from the intent is the
        // view model's current profile. Both messages are formatted with the profile name.
        val messageResId = if (viewModel.isCurrentProfile(getProfileId())) {
            R.string.change_language_dialog_message_selected_profile
        } else {
            R.string.change_language_dialog_message_non_selected_profile
        }
        val message = getString(messageResId, getProfileName())

        confirmDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.change_language_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.change_language_dialog_confirm, ::onConfirmLanguageChange)
            .setNegativeButton(R.string.cancel, ::onCancelLanguageChange)
            .show()
    }

    private fun onConfirmLanguageChange(dialogInterface: DialogInterface, which: Int) {
        viewModel.changeLanguage(getProfileId())
        dialogInterface.dismiss()
        // The confirm and cancel paths, like the error dialog, both reset view-model state after
        // the dialog closes.
        viewModel.resetState()
    }

    private fun onCancelLanguageChange(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        viewModel.resetState()
    }

    private fun finishWithResult(languageCode: String) {
        setResult(
            Activity.RESULT_OK,
            ChangeLanguageActivity.createSelectionIntent(languageCode)
                .setClass(this, ChangeLanguageActivity::class.java)
        )
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun updateLanguageList(languages: List<UserLanguageListItem>) {
        val adapter = (binding.recyclerView.adapter as LanguageAdapter)
        adapter.setItems(languages)
    }

    private fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * finishActivity is false by default. showFatalError passes true, so tapping OK also closes
     * the screen.
     */
    private fun showErrorDialog(finishActivity: Boolean = false) {
        errorDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.change_language_error_dialog_title)
            .setMessage(R.string.change_language_error_dialog_message)
            .setPositiveButton(R.string.ok) { dialog, which ->
                onErrorDialogDismissed(finishActivity, dialog, which)
            }
            .show()
    }

    /**
     * Resets view-model state and dismisses the dialog first, then finishes only when the error
     * was fatal.
     */
    private fun onErrorDialogDismissed(finishActivity: Boolean, dialogInterface: DialogInterface, which: Int) {
        viewModel.resetState()
        dialogInterface.dismiss()
        if (finishActivity) {
            finish()
        }
    }

    private fun showFatalError() {
        showErrorDialog(true)
    }

    private fun showNonFatalError() {
        showErrorDialog()
    }

    private fun getSelectedLanguageCode(): String {
        val extras = intent.extras
        return extras?.getString(SELECTED_LANGUAGE_BUNDLE_KEY) ?: ""
    }

    private fun getProfileId(): String {
        val extras = intent.extras
        return extras?.getString(PROFILE_ID_BUNDLE_KEY) ?: ""
    }

    private fun getProfileName(): String {
        val extras = intent.extras
        return extras?.getString(PROFILE_NAME_BUNDLE_KEY) ?: ""
    }
}
