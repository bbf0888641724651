/*
 * Drives the profile edit screen. It reads navigation arguments, hands them to a
 * ProfileEditViewModel shared with the activity, and draws that view model's LiveData (avatar,
 * language, PIN and kids-profile groups, privacy policy) into a view binding. User actions on the
 * binding go to the view model, whose ProfileEvent stream comes back through handleEvent to show
 * dialogs and errors and to navigate. Name edits pass through a debounced PublishSubject before
 * validation, and save becomes enabled only after a valid result. Dialog answers and the language
 * picker's result return through onActivityResult by request code.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.business.profile.domain.models.BusinessProfile
import com.veltavo.plus.common.extensions.showToast
import com.veltavo.plus.common.ui.loadImageSimple
import com.veltavo.plus.databinding.FragmentEditProfileBinding
import com.veltavo.plus.extensions.setupTouchListenerToHideKeyboard
import com.veltavo.plus.presentation.activities.ChangeLanguageActivity
import com.veltavo.plus.presentation.activities.ScreenCallback
import com.veltavo.plus.presentation.fragments.utils.KeyboardUtils
import com.veltavo.plus.presentation.models.ManageProfileState
import com.veltavo.plus.presentation.models.ProfileEvent
import com.veltavo.plus.presentation.viewmodel.ProfileEditViewModel
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.plus.ui.components.utils.setClickableSpans
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Can only be hosted by an activity that implements ScreenCallback, because onAttach casts the
 * context to it.
 */
class EditProfileFragment : BaseProfileFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView, so every requireBinding call must fall
     * inside that window.
     */
    private var binding: FragmentEditProfileBinding? = null
    private lateinit var profileListener: ScreenCallback
    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so its state outlives this
     * fragment's view until onDetach resets it.
     */
    override val viewModel: ProfileEditViewModel by sharedViewModel()
    private val dialogController: DialogController by inject()
    private val args: EditProfileFragmentArgs by navArgs()
    /**
     * Starts from the navigation argument when each view is created and is replaced when the
     * language activity returns a result; it is sent back to that activity on the next launch.
     */
    private var languageCode = ""
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Receives the name field's text on each focused edit; a PublishSubject replays nothing, so
     * only text emitted after the subscription in onViewCreated reaches validation.
     */
    private val profileNameInput: PublishSubject<String> = PublishSubject.create()

    private fun hidePinGroup() {
        requireBinding().managePinGroup.visibility = View.GONE
    }

    private fun hideKidsProfileGroup() {
        requireBinding().kidsProfileGroup.visibility = View.GONE
    }

    /**
     * The ?. call skips the toast when the fragment is not attached to an activity.
     */
    private fun showToast(url: String?) {
        activity?.showToast(url)
    }

    private fun navigateToManageProfile() {
        findNavController().navigate(R.id.action_editProfileAvatarFragmentNav_to_manageProfileNav)
    }

    private fun showAvatar(imageUrl: String) {
        requireBinding().avatarImage.loadImageSimple(
            imageUrl,
            R.drawable.profile_rounded_default,
            R.drawable.profile_rounded_fallback_add_edit
        )
        requireBinding().avatarImage.contentDescription = getString(R.string.accessibility_edit_profile_image)
    }

    /**
     * The answer comes back to onActivityResult under PROFILE_DELETE_REQUEST_CODE, whose callback
     * calls viewModel.deleteProfile.
     */
    private fun showDeleteProfileDialog() {
        dialogController.showDialog(
            DialogController.DialogHost.FragmentHost(this),
            PROFILE_DELETE_REQUEST_CODE,
            R.string.delete_this_profile,
            R.string.profile_delete_confirmation_message,
            R.string.delete_this_profile_confirmation_button,
            R.string.delete_this_profile_cancel_button,
            null,
            false
        )
    }

    /**
     * Its answer under DELETE_PROFILE_REQUEST_CODE also leads to deleteProfile, so the try-again
     * path repeats the delete.
     */
    private fun showProfileDeleteError() {
        dialogController.showDialog(
            DialogController.DialogHost.FragmentHost(this),
            DELETE_PROFILE_REQUEST_CODE,
            R.string.content_error_dialog_title_profiles,
            R.string.profile_delete_error,
            R.string.try_again,
            R.string.ok,
            null,
            false
        )
    }

    /**
     * Has three outcomes. When editable and the current profile is marked, it restarts at
     * SplashActivity with IS_SELECTED_PROFILE_DELETED and finishes this activity. When editable
     * otherwise, it informs the host through profileListener. When not editable, it pops one
     * destination.
     */
    private fun handleProfileDeleted() {
        if (editable && viewModel.isCurrentProfileMarked()) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("IS_SELECTED_PROFILE_DELETED", true)
            startActivity(intent)
            // Finishing after startActivity takes this activity off the stack, so back cannot
            // return to this screen.
            activity?.finish()
        } else {
            if (editable) {
                profileListener.onScreenSelected(335)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Sends each ProfileEvent from the view model to a UI action. ProfileDeleted and
     * ProfileSelected open error dialogs, ProfileDeleteRequested runs handleProfileDeleted, and
     * both URL events only pass the url to showToast.
     */
    private fun handleEvent(profileEvent: Event<ProfileEvent>) {
        profileEvent.handle {
            when {
                it is ProfileEvent.ProfileDeleted -> {
                    showProfileDeleteError()
                }

                it is ProfileEvent.ProfileSelected -> {
                    showProfileUpdateError()
                }

                it is ProfileEvent.ProfileSaveRequested -> {
                    // Nothing to do for this event
                }

                it is ProfileEvent.ProfileDeleteRequested -> {
                    handleProfileDeleted()
                }

                it is ProfileEvent.LaunchManageProfile -> {
                    showToast(it.url)
                }

                it is ProfileEvent.LaunchPrivacyPolicy -> {
                    showToast(it.url)
                }

                // A false result changes nothing here; save stays disabled from afterTextChanged
                // until a later valid result arrives.
                it is ProfileEvent.ProfileNameValidated -> {
                    setSaveEnabled(it.valid)
                }

                it is ProfileEvent.ProfileNameError -> {
                    showNameError(it.error)
                }

                it is ProfileEvent.ProfileCancelled -> {
                    navigateAfterSave()
                }
            }
        }
    }

    /**
     * Disables save while the error is shown; only a non-null message is tracked.
     */
    private fun showNameError(errorMessage: String?) {
        requireBinding().save.isEnabled = false
        requireBinding().editProfileNameLayout.error = errorMessage
        errorMessage?.let { viewModel.trackErrorMessage(it) }
    }

    private fun setSaveEnabled(isValid: Boolean) {
        if (isValid) {
            requireBinding().save.isEnabled = true
            clearNameError()
        }
    }

    /**
     * The name and the selected avatar reach the view model before updateProfile runs. The field
     * error is then cleared whatever the update's outcome, and the keyboard is hidden.
     */
    private fun saveProfile() {
        viewModel.setProfileNameInput(requireBinding().editProfileName.text.toString())
        viewModel.commitSelectedAvatar()
        viewModel.updateProfile()
        clearNameError()
        KeyboardUtils.hideSoftInput(requireBinding().editProfileName, this)
    }

    /**
     * Draws the avatar only once avatarDataLoaded is set; earlier states leave the current image
     * in place.
     */
    private fun onProfileLoaded(profileState: ManageProfileState) {
        if (profileState.avatarDataLoaded) {
            showAvatar(profileState.avatarImageUrl)
        }
    }

    /**
     * Its answer under PROFILE_UPDATE_REQUEST_CODE calls saveProfile, which reads the name field
     * again and repeats the whole save.
     */
    private fun showProfileUpdateError() {
        dialogController.showDialog(
            DialogController.DialogHost.FragmentHost(this),
            PROFILE_UPDATE_REQUEST_CODE,
            R.string.content_error_dialog_title_profiles,
            R.string.profile_update_error,
            R.string.try_again,
            R.string.ok,
            null,
            false
        )
    }

    /**
     * When editable, returns to manage profile and records the update. Otherwise it pops the back
     * stack down to manageProfilesNav and keeps that destination, since inclusive is false.
     */
    private fun navigateAfterSave() {
        if (editable) {
            navigateToManageProfile()
            viewModel.trackProfileUpdate()
        } else {
            findNavController().popBackStack(R.id.manageProfilesNav, false)
        }
    }

    /**
     * Sends the current languageCode plus the profile id and name from args; the picked code comes
     * back through onActivityResult.
     */
    private fun launchLanguageChange() {
        val intent = ChangeLanguageActivity.createIntent(languageCode, args.profileId, args.profileName)
        intent.setClass(requireContext(), ChangeLanguageActivity::class.java)
        startActivityForResult(intent, EDIT_PROFILE_LANGUAGE_REQUEST_CODE)
    }

    /**
     * Also installs the root's hide-keyboard touch listener again each time the visibility is set.
     */
    private fun setLanguageOptionVisibility(isVisible: Boolean) {
        requireBinding().languageLayout.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        requireBinding().root.setupTouchListenerToHideKeyboard()
    }

    /**
     * LinkMovementMethod is needed for the text view to pass taps to clickable spans. Both states
     * attach loadProfileSettings to the link; only the caption and link strings differ.
     */
    private fun showManagePinCaption(isEnabled: Boolean) {
        requireBinding().managePinCaption.movementMethod = LinkMovementMethod.getInstance()
        val caption = if (isEnabled) R.string.manage_pin_caption else R.string.set_pin_caption
        val linkText = if (isEnabled) R.string.manage_pin_caption_link else R.string.set_pin_caption_link
        requireBinding().managePinCaption.let {
            setClickableSpans(
                it,
                getString(caption),
                arrayOf(getString(linkText) to { viewModel.loadProfileSettings() }),
                true
            )
        }
    }

    private fun setDeleteButtonVisibility(isVisible: Boolean) {
        requireBinding().deleteProfileButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showLanguageSettingsTitle() {
        val title = getString(R.string.change_language_settings_title)
        requireBinding().languageLayout.titleText.text = title
    }

    private fun showKidsProfileGroup() {
        requireBinding().kidsProfileGroup.visibility = View.VISIBLE
        requireBinding().kidsProfileAdjustRatings.visibility = View.VISIBLE
        requireBinding().kidsProfileAdjustRatingsArrow.visibility = View.VISIBLE
    }

    private fun showManagePinGroup(isEnabled: Boolean) {
        showManagePinCaption(isEnabled)
        requireBinding().managePinGroup.visibility = View.VISIBLE
    }

    private fun setPrivacyPolicyVisibility(isVisible: Boolean) {
        requireBinding().kidProfilePrivacyPolicyGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * A null profile leaves the fields unchanged. Every square bracket is stripped from the
     * description, so "[Ages 7+]" shows as "Ages 7+", and a null description shows as empty.
     */
    private fun bindProfile(birthdayProfile: BusinessProfile?) {
        birthdayProfile?.let { profile ->
            requireBinding().kidsProfileName.text = profile.name
            requireBinding().kidsProfileDescription.text = (profile.description ?: "")
                .replace("[", "")
                .replace("]", "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the language picker updates the code; a missing extra or missing
        // data gives an empty code.
        if (requestCode == EDIT_PROFILE_LANGUAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            languageCode = data?.getStringExtra("selectedLanguageCode") ?: ""
            // displayLanguage is rendered in the device's default locale, e.g. "fr" shows "French"
            // on an English device.
            setLanguageName(Locale(languageCode).displayLanguage)
        }
        // Each of the four calls receives every result, paired with one dialog request code and
        // the view model action for that dialog.
        LunaDialogHelper.handleActivityResult(BIRTHDAY_REQUEST_CODE, requestCode, resultCode, data, {
            viewModel.loadSelectedAvatar()
        })
        LunaDialogHelper.handleActivityResult(DELETE_PROFILE_REQUEST_CODE, requestCode, resultCode, data, {
            viewModel.deleteProfile()
        })
        LunaDialogHelper.handleActivityResult(PROFILE_DELETE_REQUEST_CODE, requestCode, resultCode, data, {
            viewModel.deleteProfile()
        })
        LunaDialogHelper.handleActivityResult(PROFILE_UPDATE_REQUEST_CODE, requestCode, resultCode, data, {
            saveProfile()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host activity does not implement ScreenCallback.
        profileListener = context as ScreenCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initBrowseEvent(AnalyticsScreen.EDITPROFILE)
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        // Registered only when editable. Because it is tied to viewLifecycleOwner, it is removed
        // with the view, so back leads to manage profile only while this view exists.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToManageProfile()
            }
        }
        if (editable) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                callback
            )
        }
        // Each new view starts from the navigation argument; onActivityResult may replace it
        // later.
        languageCode = args.languageCode
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, drops the debounce subscription but leaves the composite usable
        // for the next onViewCreated.
        disposables.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Because the view model is shared with the activity, its profile state is reset only when
        // the fragment detaches; recreating the view alone keeps it.
        viewModel.resetProfileState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen reports focus on the cancel button
        // to accessibility services.
        requireBinding().cancel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bound to viewLifecycleOwner stop with the view, so none reach requireBinding
        // after onDestroyView.
        viewModel.getProfileState().observe(viewLifecycleOwner) {
            onProfileLoaded(it)
        }
        viewModel.getEventsLiveData().observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
        viewModel.getChangeLanguageEnabled().observe(
            viewLifecycleOwner,
            ::setLanguageOptionVisibility
        )
        viewModel.getPinPromptShownEvents().observe(viewLifecycleOwner) {
            showKidsProfileGroup()
        }
        viewModel.getPinPromptDisabledEvents().observe(
            viewLifecycleOwner
        ) { hideKidsProfileGroup() }
        viewModel.getPinEnableEvents().observe(viewLifecycleOwner) {
            showManagePinGroup(true)
        }
        viewModel.getPinDisableEvents().observe(viewLifecycleOwner) {
            showManagePinGroup(false)
        }
        viewModel.getPinNotEnabledEvents().observe(viewLifecycleOwner) {
            hidePinGroup()
        }
        viewModel.getLanguageCode().observe(viewLifecycleOwner) {
            setLanguageName(it)
        }
        viewModel.getPrivacyPolicyVisibility().observe(viewLifecycleOwner) {
            setPrivacyPolicyVisibility(it)
        }
        viewModel.updateProfileFields(
            args.profileId,
            args.profileName,
            args.avatarId,
            args.isKidsProfile,
            args.isRestricted
        )
        setDeleteButtonVisibility(args.showDeleteButton)
        viewModel.refreshPrivacyPolicy()
        viewModel.setLanguage(languageCode)
        // The subtitle argument falls back to an empty string when null; bindProfile reads the
        // name and description from the resulting object.
        bindProfile(
            BusinessProfile(
                args.profileSubtitle ?: "",
                args.profileTitle
            )
        )

        requireBinding().languageLayout.root.setOnClickListener {
            launchLanguageChange()
        }
        // Cancel calls clearAvatarId and then leaves: to manage profile when editable, otherwise
        // one step up.
        requireBinding().cancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireBinding().editProfileName, this)
            viewModel.clearAvatarId()
            if (editable) {
                navigateToManageProfile()
            } else {
                findNavController().navigateUp()
            }
        }
        requireBinding().deleteProfileButton.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireBinding().editProfileName, this)
            showDeleteProfileDialog()
        }
        // it.findNavController resolves the controller from the clicked view rather than from the
        // fragment.
        requireBinding().avatarImage.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireBinding().editProfileName, this)
            it.findNavController().navigate(R.id.action_editProfileNav_to_pickProfileAvatarFragmentNav)
        }
        requireBinding().save.setOnClickListener {
            saveProfile()
        }
        requireBinding().kidsProfileTogglePrivacyPolicy.setOnClickListener {
            viewModel.emitManageProfileUrl()
        }
        requireBinding().kidsProfileTogglePrivacyPolicyArrow.setOnClickListener {
            viewModel.emitManageProfileUrl()
        }
        requireBinding().kidsProfileAdjustRatings.setOnClickListener {
            viewModel.loadProfileSettings()
        }
        requireBinding().kidsProfileAdjustRatingsArrow.setOnClickListener {
            viewModel.loadProfileSettings()
        }

        // The text is set before the watcher is attached, so this initial fill never disables save
        // or reaches validation.
        requireBinding().editProfileName.setText(viewModel.getProfileName())
        requireBinding().editProfileName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(value: Editable?) {
                // Only edits made while the field has focus count, so programmatic changes to an
                // unfocused field are ignored.
                if (requireBinding().editProfileName.hasFocus()) {
                    requireBinding().save.isEnabled = false
                    clearNameError()
                    viewModel.stopSessionTimer()
                    profileNameInput.onNext(value.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // With keystrokes "A", "An" and "Ann" typed 200 ms apart, only "Ann" is emitted, 1500 ms
        // after the last key. debounce emits on a background scheduler, so observeOn brings
        // validation back to the main thread.
        val disposable = profileNameInput
            .debounce(PROFILE_NAME_DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.validateProfileName(it)
            }
        // Registered in disposables so onDestroyView ends the subscription together with the view.
        disposable.addTo(disposables)
        viewModel.refreshUserProfiles()
        viewModel.loadSelectedAvatar()
        viewModel.loadPrivacyPolicyVisibility()
        showLanguageSettingsTitle()
        requireBinding().root.setupTouchListenerToHideKeyboard()
        reportScreenPaint()
    }

    private fun setLanguageName(language: String) {
        requireBinding().languageLayout.language.text = language
    }

    private fun clearNameError() {
        requireBinding().editProfileNameLayout.error = null
    }

    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window, for example
     * from a listener that fires after the view is torn down.
     */
    private fun requireBinding(): FragmentEditProfileBinding = binding!!

    /**
     * onActivityResult matches results against these request codes; the debounce interval is in
     * milliseconds.
     */
    companion object {
        private const val PROFILE_UPDATE_REQUEST_CODE = 2
        private const val PROFILE_DELETE_REQUEST_CODE = 3
        private const val BIRTHDAY_REQUEST_CODE = 1
        private const val DELETE_PROFILE_REQUEST_CODE = 4
        private const val PROFILE_NAME_DEBOUNCE_INTERVAL = 1500L
        private const val EDIT_PROFILE_LANGUAGE_REQUEST_CODE = 1
    }
}
