/*
 * Drives the add-profile screen: it collects a profile name, lets the user pick an avatar and
 * optionally turn on the kids switch, then asks the shared ProfileEditViewModel to create the
 * profile. User actions reach the view model through setters and commands, and results come back
 * through LiveData: profile state drives the avatar image, and ProfileEvent values drive dialogs,
 * URL opening, name errors and navigation. Several paths share the save button's enabled state:
 * typing disables it, a valid debounced name check or a loaded restriction summary enables it, and
 * the kids switch flips it. Dialog answers return through onActivityResult, matched by the
 * companion's request codes.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.common.extensions.openUrl
import com.veltavo.plus.common.ui.loadRoundedImage
import com.veltavo.plus.databinding.FragmentAddProfileBinding
import com.veltavo.plus.extensions.setupTouchListenerToHideKeyboard
import com.veltavo.plus.presentation.activities.ScreenCallback
import com.veltavo.plus.presentation.fragments.utils.KeyboardUtils
import com.veltavo.plus.presentation.models.ManageProfileState
import com.veltavo.plus.presentation.models.ProfileEvent
import com.veltavo.plus.presentation.viewmodel.ProfileEditViewModel
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddProfileFragment : BaseProfileFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView nulls it.
     */
    private var binding: FragmentAddProfileBinding? = null

    /**
     * Scoped to the activity rather than this fragment, so its state outlives this fragment's
     * view.
     */
    override val viewModel by sharedViewModel<ProfileEditViewModel>()
    private val dialog: DialogController by inject()

    /**
     * Throws a NullPointerException if read outside the view's lifetime, so callbacks that run
     * after onDestroyView must not reach it.
     */
    private val getBinding: FragmentAddProfileBinding
        get() = binding!!

    private var host: ScreenCallback? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initBrowseEvent(AnalyticsScreen.ADDPROFILE)
        binding = FragmentAddProfileBinding.inflate(inflater, container, false)

        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishOrNavigateBack()
            }
        }
        // The back press is intercepted only when editable is true, and the callback is removed
        // along with the view lifecycle it is tied to.
        if (editable) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        return getBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Moves accessibility focus to the cancel button each time the fragment resumes.
        getBinding.cancelButton.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getProfileState().observe(viewLifecycleOwner) {
            bindProfileState(it)
        }

        // Each branch fixes the reaction to one event type; for example ProfileNameSaved opens the
        // creation-error dialog whose retry resubmits, and ProfilePinCleared opens the
        // profile-limit dialog. Event types not listed are ignored.
        viewModel.getEventsLiveData().observe(viewLifecycleOwner) { event ->
            event.consume { profileEvent ->
                when (profileEvent) {
                    is ProfileEvent.ProfileEditStarted -> handleExit()
                    is ProfileEvent.ProfileNameValidated -> updateSaveEnabled(profileEvent.valid)
                    is ProfileEvent.ProfileNameSaved -> showProfileCreationError()
                    is ProfileEvent.ProfileNameError -> showNameError(profileEvent.error)
                    is ProfileEvent.ProfilePinCleared -> showProfileLimit()
                    is ProfileEvent.LaunchManageProfile -> {
                        // The URL is opened before the fragment leaves the screen.
                        showToast(profileEvent.url)
                        findNavController().navigateUp()
                    }
                    is ProfileEvent.LaunchPrivacyPolicy -> showToast(profileEvent.url)
                    is ProfileEvent.ProfileDismissed -> showRestrictionError()
                    is ProfileEvent.ContentRestrictionLevelRetrieved -> {
                        showProfileSummary(profileEvent.description, profileEvent.name)
                    }
                    else -> {}
                }
            }
        }

        getBinding.cancelButton.setOnClickListener { finishOrNavigateBack() }
        getBinding.avatarImage.setOnClickListener {
            KeyboardUtils.hideSoftInput(getBinding.createProfileNameInput, this)
            // The typed name is stored in the shared view model before navigating away, so it is
            // held there while the avatar picker is shown.
            viewModel.setProfileName(getBinding.createProfileNameInput.text.toString())
            clearNameError()
            Navigation.findNavController(it).navigate(R.id.pickProfileAvatarFragmentNav)
        }

        initProfileNameInputs(getBinding)

        viewModel.refreshUserProfiles()
        viewModel.loadPrivacyPolicyVisibility()

        viewModel.refreshPrivacyPolicy()

        getBinding.root.setupTouchListenerToHideKeyboard()

        loadInitialData()
        observeKidsToggle()
        bindClickListeners()
        observeKidsVisibility()
        reportScreenPaint()
    }

    private fun submitProfile() {
        // Only an empty field is rejected here; a name of just spaces is not empty and goes on to
        // createProfile.
        if (getBinding.createProfileNameInput.text.toString().isEmpty()) {
            getBinding.createProfileNameInput.requestFocus()
            showNameError(getString(R.string.form_error_required_field))
            return
        }

        viewModel.setProfileNameInput(getBinding.createProfileNameInput.text.toString())
        clearNameError()
        viewModel.createProfile()
        KeyboardUtils.hideSoftInput(getBinding.createProfileNameInput, this)
    }

    private fun clearNameError() {
        getBinding.createProfileNameLayout.error = null
    }

    private fun showNameError(message: String) {
        // An error always disables save; only a later valid name check or a kids summary enables
        // it again.
        getBinding.saveButton.isEnabled = false
        getBinding.createProfileNameLayout.error = message
        viewModel.trackErrorMessage(message)
    }

    private fun observeKidsVisibility() {
        viewModel.getAgeRestrictionLive().observe(viewLifecycleOwner) { result ->
            getBinding.kidProfileToggleGroup.isVisible = result
        }
    }

    private fun observeKidsToggle() {
        viewModel.getPrivacyPolicyVisibility().observe(viewLifecycleOwner) { result ->
            getBinding.kidProfileSectionGroup.isVisible = result
            // The listener is attached before isChecked is set, so restoring a checked state runs
            // it; if the switch already holds that value, CompoundButton does not call it and the
            // save button is left as it was.
            getBinding.kidsProfileSwitch.setOnCheckedChangeListener(kidsToggleListener)
            getBinding.kidsProfileSwitch.isChecked = viewModel.isPinRestricted()
        }
    }

    private fun initProfileNameInputs(binding: FragmentAddProfileBinding) {
        binding.saveButton.setOnClickListener { submitProfile() }
        binding.createProfileNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Text changes made while the field lacks focus do not disable save, clear the
                // error or feed validation.
                if (getBinding.createProfileNameInput.hasFocus()) {
                    getBinding.saveButton.isEnabled = false
                    clearNameError()
                    viewModel.stopSessionTimer()
                    // Each keystroke is pushed to the subject; with the 1500 ms debounce, typing
                    // "Al" and then pausing validates "Al" once, 1.5 s after the last key.
                    profileNameInput.onNext(s.toString())
                }
            }
        })

        // Validate the name only once typing has paused
        profileNameInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { name -> viewModel.validateProfileName(name) }
            .addTo(disposables)
    }

    private fun bindProfileState(state: ManageProfileState) {
        // The avatar is loaded only once the state reports its data as loaded.
        if (state.avatarDataLoaded) {
            loadAvatar(state.avatarImageUrl)
        }
    }

    private fun finishOrNavigateBack() {
        KeyboardUtils.hideSoftInput(getBinding.createProfileNameInput, this)
        viewModel.clearAvatarId()
        // navigateUp returns false when there is no destination to go back to, and in that case
        // the whole activity is closed.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable for the subscription made when the
        // view is created again, and drops any pending debounced name.
        disposables.clear()
        binding = null
    }

    /**
     * Each handleResult call is given one dialog's request code together with the received code
     * and result; the pin prompt is the only one with a cancel action, which leaves the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LunaDialogHelper.handleResult(
            REQUEST_CODE_PROFILE_NAME,
            requestCode,
            resultCode,
            data,
            onRetry = { viewModel.refreshUserProfiles() }
        )

        LunaDialogHelper.handleResult(
            REQUEST_CODE_PROFILE_SAVED,
            requestCode,
            resultCode,
            data,
            onRetry = { submitProfile() }
        )

        LunaDialogHelper.handleResult(
            REQUEST_CODE_PROFILE_LIMIT_REACHED,
            requestCode,
            resultCode,
            data,
            onRetry = { handleExit() }
        )

        LunaDialogHelper.handleResult(
            REQUEST_CODE_PROFILE_PIN_PROMPT,
            requestCode,
            resultCode,
            data,
            onRetry = { viewModel.loadProfileSettings() },
            onCancel = { findNavController().navigateUp() }
        )
    }

    private fun showToast(url: String) {
        // Passes the URL to openUrl on the activity; nothing happens if the fragment is detached.
        activity?.let { act ->
            act.openUrl(url)
        }
    }

    private fun showProfileCreationError() {
        dialog.showDialog(
            host = DialogController.DialogHost.FragmentHost(this),
            requestCode = REQUEST_CODE_PROFILE_SAVED,
            titleRes = R.string.content_error_dialog_title_profiles,
            messageRes = R.string.profile_creation_error,
            positiveButtonTextRes = R.string.try_again,
            negativeButtonTextRes = R.string.ok,
            isCancelable = false
        )
    }

    /**
     * Leaving goes through the pin prompt dialog when the view model asks for it; otherwise the
     * fragment navigates up directly.
     */
    private fun handleExit() {
        if (viewModel.shouldShowPinPrompt()) {
            showPinPrompt()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun loadAvatar(url: String) {
        getBinding.avatarImage.loadRoundedImage(
            url,
            R.drawable.profile_rounded_default,
            R.drawable.profile_rounded_fallback_add_edit
        )
    }

    private fun bindClickListeners() {
        getBinding.kidsProfileTogglePrivacyPolicy.setOnClickListener {
            viewModel.emitManageProfileUrl()
        }
        getBinding.kidsProfileTogglePrivacyPolicyArrow.setOnClickListener {
            viewModel.emitManageProfileUrl()
        }
    }

    private fun showProfileLimit() {
        dialog.showDialog(
            host = DialogController.DialogHost.FragmentHost(this),
            requestCode = REQUEST_CODE_PROFILE_LIMIT_REACHED,
            titleRes = R.string.profile_limit_reached_title,
            messageRes = R.string.profile_limit_reached_message,
            positiveButtonTextRes = R.string.ok,
            isCancelable = true
        )
    }

    /**
     * Checking the switch disables save until a content restriction summary arrives. The divider
     * needs both the switch on and the toggle group visible: checked with the group hidden leaves
     * it hidden. The button reads continue only when the pin prompt is enabled and the switch is
     * on.
     */
    private val kidsToggleListener = { _: CompoundButton, isChecked: Boolean ->
        getBinding.saveButton.isEnabled = !isChecked
        getBinding.kidProfileGroup.isVisible = isChecked
        getBinding.kidsProfileDivider.isVisible = isChecked && getBinding.kidProfileToggleGroup.isVisible
        if (viewModel.isPinPromptEnabled() && isChecked) {
            getBinding.saveButton.text = getString(R.string.continue_text)
        } else {
            getBinding.saveButton.text = getString(R.string.Save)
        }
        viewModel.setPinRestricted(isChecked)
    }

    private fun showProfileSummary(description: String, name: String) {
        // Shows the restriction summary and enables save, which the kids switch had disabled.
        getBinding.kidProfileGroup.isVisible = true
        getBinding.kidsProfileName.text = name
        getBinding.kidsProfileDescription.text = description
        getBinding.saveButton.isEnabled = true
    }

    private fun loadInitialData() {
        viewModel.refreshAgeRestriction()
    }

    private fun updateSaveEnabled(result: Boolean) {
        // A false result changes nothing, so save stays disabled after typing until a valid check
        // arrives.
        if (result) {
            getBinding.saveButton.isEnabled = result
            clearNameError()
        }
    }

    private fun showPinPrompt() {
        dialog.showDialog(
            host = DialogController.DialogHost.FragmentHost(this),
            requestCode = REQUEST_CODE_PROFILE_PIN_PROMPT,
            titleRes = R.string.profile_pin_profile_prompt_title,
            messageRes = R.string.profile_pin_profile_prompt_description,
            positiveButtonTextRes = R.string.yes,
            negativeButtonTextRes = R.string.no,
            isCancelable = false
        )
    }

    private fun showRestrictionError() {
        // If the switch was on, turning it off here also runs kidsToggleListener, which clears the
        // restriction flag in the view model.
        getBinding.kidProfileGroup.isVisible = false
        getBinding.saveButton.isEnabled = true
        getBinding.kidsProfileSwitch.isChecked = false
        dialog.showDialog(
            host = DialogController.DialogHost.FragmentHost(this),
            requestCode = REQUEST_CODE_PROFILE_UPDATE_TEENS_USER,
            titleRes = R.string.something_went_wrong,
            messageRes = R.string.profile_kids_content_restriction_levels_error_message,
            positiveButtonTextRes = R.string.ok,
            isCancelable = false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the hosting context to implement ScreenCallback; otherwise the cast throws
        // ClassCastException.
        host = context as ScreenCallback
    }

    override fun onDetach() {
        super.onDetach()
        // The shared view model outlives this fragment, so its profile state is reset on detach.
        viewModel.resetProfileState()
    }

    /**
     * A PublishSubject replays nothing, so only names typed after the subscription in
     * initProfileNameInputs are validated.
     */
    private val profileNameInput = PublishSubject.create<String>()

    /**
     * Distinct codes let onActivityResult tell apart which dialog produced a result.
     */
    companion object {
        private const val REQUEST_CODE_PROFILE_NAME: Int = 0x01
        private const val REQUEST_CODE_PROFILE_SAVED: Int = 0x02
        private const val REQUEST_CODE_PROFILE_LIMIT_REACHED: Int = 0x03
        private const val REQUEST_CODE_PROFILE_UPDATE_TEENS_USER: Int = 0x04
        private const val REQUEST_CODE_PROFILE_PIN_PROMPT: Int = 0x05
    }
}
