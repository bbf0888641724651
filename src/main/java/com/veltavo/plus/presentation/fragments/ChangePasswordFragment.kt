/*
 * Drives a change-password screen: three password fields feed their text to
 * PasswordChangeViewModel, and the fragment renders that view model's UI state and one-shot events
 * back onto the layout. Typing in a focused field clears its error and pushes the text. Losing
 * focus pushes the value again with immediateUpdate set, and gaining focus sends a form INITIATE
 * event. Submit reports click analytics and asks the view model to change the password, while
 * cancel and the toolbar's navigation button close the host activity. The binding is set in
 * onCreateView and every listener and observer is attached in onViewCreated, so each getBinding
 * call depends on that order.
 */
package com.veltavo.plus.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.databinding.FragmentChangePasswordBinding
import com.veltavo.plus.extensions.setupTouchListenerToHideKeyboard
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.presentation.models.ChangePasswordState
import com.veltavo.plus.presentation.models.SimpleAction
import com.veltavo.plus.presentation.viewmodel.PasswordChangeViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

public class ChangePasswordFragment : TrackedFragment() {
    /**
     * Null until onCreateView assigns the inflated layout.
     */
    private var binding: FragmentChangePasswordBinding? = null

    override val viewModel: PasswordChangeViewModel by viewModel()

    private val feedbackService: FeedbackTracker by inject()

    @JvmName("feedbackTracker")
    private fun getFeedbackService() = feedbackService

    /**
     * Non-null accessor for binding; it throws if called before onCreateView, so it belongs only
     * in view callbacks.
     */
    private fun getBinding() = binding!!

    /**
     * The JvmName keeps this function from clashing on the JVM with the getViewModel() getter
     * generated for the overridden viewModel property.
     */
    @JvmName("passwordChangeViewModel")
    private fun getViewModel() = viewModel

    /**
     * Attaches one TextWatcher per field, and each acts only while its own field has focus, so
     * text changes made while focus is elsewhere never reach the view model from here.
     */
    private fun setupTextWatchers() {
        getBinding().currentPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (getBinding().currentPasswordInput.hasFocus()) {
                    getBinding().currentPasswordInput.error = null
                    getViewModel().updateCurrentPassword(password = s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // do nothing
            }
        })
        getBinding().newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (getBinding().newPasswordInput.hasFocus()) {
                    getBinding().newPasswordLayout.error = null
                    getViewModel().updateNewPassword(password = s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // do nothing
            }
        })

        getBinding().confirmNewPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The confirmation is forwarded only once a new password has been typed; with the
                // new-password field empty, typing here leaves both the error and the view model
                // untouched.
                if (getBinding().confirmNewPasswordInput.hasFocus() &&
                    !getBinding().newPasswordInput.text.isNullOrEmpty()
                ) {
                    getBinding().confirmNewPasswordLayout.error = null
                    getViewModel().updateRepeatPassword(password = s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // do nothing
            }
        })
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showServerError() {
        showErrorDialog(
            titleResId = R.string.change_password_error_title,
            messageResId = R.string.server_error_message
        )
    }

    /**
     * Copies the hint and the three field errors from state onto the layout. Each error is written
     * only when it differs from what is shown, so repeated emissions of the same state leave the
     * existing error views alone.
     */
    private fun bindState(it: ChangePasswordState) {
        getBinding().changePasswordRules.text = it.passwordHint

        if (getBinding().currentPasswordLayout.error !=
                it.currentPasswordError
        ) {
            getBinding().currentPasswordLayout.error = it.currentPasswordError
        }

        if (getBinding().newPasswordLayout.error !=
                it.newPasswordError
        ) {
            getBinding().newPasswordLayout.error = it.newPasswordError
        }

        if (getBinding().confirmNewPasswordLayout.error !=
                it.repeatPasswordError
        ) {
            getBinding().confirmNewPasswordLayout.error = it.repeatPasswordError
        }
    }

    private fun showBreachError() {
        showErrorDialog(
            titleResId = R.string.change_password_breach_error_title,
            messageResId = R.string.change_password_breach_error_message
        )
    }

    /**
     * Sends a form SUBMIT analytics event, then closes the host activity; the same path string is
     * passed as both of triggerFormEvent's last two arguments.
     */
    private fun submitForm() {
        getViewModel().triggerFormEvent(
            FormPayload.ActionType.SUBMIT,
            "users/registration/changePassword",
            "users/registration/changePassword"
        )
        activity?.finish()
    }

    /**
     * Dispatches a one-shot SimpleAction through Event.consume: Retry completes the flow and
     * closes the screen, Cancel flags the current password as wrong, Confirm shows the breach
     * dialog, and Dismiss shows the generic server error.
     */
    private fun observeEvents(it: Event<out SimpleAction>) {
        it.consume {
            when (it) {
                SimpleAction.Retry -> submitForm()
                SimpleAction.Cancel -> showPasswordError()
                SimpleAction.Confirm -> showBreachError()
                SimpleAction.Dismiss -> showServerError()
            }
        }
    }

    /**
     * Marks the current-password field and also explains the failure in a dialog, using the same
     * message string for both.
     */
    private fun showPasswordError() {
        getBinding().currentPasswordLayout.error =
            getString(R.string.change_password_error_message)
        showErrorDialog(
            titleResId = R.string.change_password_error_title,
            messageResId = R.string.change_password_error_message
        )
    }

    /**
     * Handles focus for the three password inputs, told apart by view id. Moving from the new
     * password to the confirmation, for example, pushes the new password with immediateUpdate =
     * true for the field that lost focus, and sends INITIATE for the field that gained it.
     */
    private fun onFieldFocusChanged(v: View?, hasFocus: Boolean) {
        // Views that are not TextInputEditText are ignored entirely.
        if (v is TextInputEditText) {
            val value = v.text.toString()
            when {
                v.id == R.id.current_password && hasFocus.not() -> {
                    getViewModel().updateCurrentPassword(
                        password = value, immediateUpdate = true,
                    )
                }
                v.id == R.id.new_password && hasFocus.not() -> {
                    getViewModel().updateNewPassword(password = value, immediateUpdate = true)
                }
                v.id == R.id.confirm_new_password && hasFocus.not() -> {
                    getViewModel().updateRepeatPassword(password = value, immediateUpdate = true)
                }
            }

            // INITIATE is sent on every focus gain on any of the three fields, not just the first
            // one.
            if ((
                    v.id == R.id.current_password ||
                        v.id == R.id.new_password ||
                        v.id == R.id.confirm_new_password
                    ) &&
                hasFocus
            ) {
                getViewModel().triggerFormEvent(
                    FormPayload.ActionType.INITIATE,
                    "users/registration/changePassword",
                    "users/registration/changePassword"
                )
            }
        }
    }

    /**
     * Sends an ABANDON form event, then a click event carrying the cancel button's label, then
     * feedback tracking, and only after that finishes the activity, so requireContext is still
     * called while the fragment is attached.
     */
    private fun onCancelClick(v: View) {
        getViewModel().triggerFormEvent(
            FormPayload.ActionType.ABANDON,
            "users/registration/changePassword",
            "users/registration/changePassword"
        )
        val elementName = PayloadElementType.CANCEL.value
        viewModel.triggerClickEvent(
            element = elementName,
            targetText = getBinding().cancelButton.text.toString()
        )
        getFeedbackService().track(
            context = requireContext(),
            event = elementName,
            state = FavoriteState.Empty
        )
        activity?.finish()
    }

    /**
     * Reports the click and feedback first, then passes the raw text of all three fields to
     * changePassword. The outcome comes back through getUiState and getEvents rather than a return
     * value.
     */
    private fun onSubmitClick(v: View) {
        val elementName = PayloadElementType.SUBMITBUTTON.value
        getViewModel().triggerClickEvent(
            element = elementName,
            targetText = getBinding().saveChangesButton.text.toString()
        )
        getFeedbackService().track(
            context = requireContext(),
            event = elementName,
            state = FavoriteState.Empty
        )
        getViewModel().changePassword(
            currentPassword = getBinding().currentPasswordInput.text.toString(),
            newPassword = getBinding().newPasswordInput.text.toString(),
            repeatPassword = getBinding().confirmNewPasswordInput.text.toString()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers the screen for analytics before the layout is inflated.
        this.initBrowseEvent(
            screenName = AnalyticsScreen.CHANGEPASSWORD
        )
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * The toolbar's navigation button flushes pending analytics through sendPendingEvents before
     * closing the activity, whereas cancel sends an ABANDON event instead.
     */
    private fun onNavigationClick(v: View) {
        getViewModel().sendPendingEvents()
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTextWatchers()

        // The casts below throw if the host activity is not an AppCompatActivity. The toolbar
        // becomes the support action bar with an empty title and an up arrow, and its navigation
        // clicks go to onNavigationClick.
        getBinding().root.setupTouchListenerToHideKeyboard()
        (activity as AppCompatActivity).setSupportActionBar(getBinding().changePasswordToolbar)
        (activity as AppCompatActivity).supportActionBar?.setTitle("")
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        getBinding().changePasswordToolbar.setNavigationOnClickListener { this.onNavigationClick(it) }

        getBinding().currentPasswordInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onFieldFocusChanged(v, hasFocus)
        }
        getBinding().newPasswordInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onFieldFocusChanged(v, hasFocus)
        }
        getBinding().confirmNewPasswordInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onFieldFocusChanged(v, hasFocus)
        }
        getBinding().saveChangesButton.setOnClickListener {
            this.onSubmitClick(it)
        }
        getBinding().cancelButton.setOnClickListener { this.onCancelClick(it) }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked when the view is recreated.
        getViewModel().getUiState().observe(this.viewLifecycleOwner) {
            bindState(it)
        }

        getViewModel().getEvents().observe(this.viewLifecycleOwner) {
            observeEvents(it)
        }
    }

    /**
     * Shared by the three error paths. It shows an alert whose only OK button dismisses it,
     * leaving the user on the screen.
     */
    private fun showErrorDialog(
        titleResId: Int,
        messageResId: Int
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setPositiveButton(R.string.button_ok) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .show()
    }

    public companion object
}
