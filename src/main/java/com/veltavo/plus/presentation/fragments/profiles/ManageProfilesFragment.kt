/*
 * Shows the user's profiles in edit mode and sends each click to either the edit or the add flow.
 * Its state comes from three LiveData streams on ProfileEditViewModel: the profile state drives
 * the grid and the progress bar, events can raise an error dialog, and profile data triggers
 * navigation to the edit screen. Dialog results come back through onActivityResult under request
 * code 1: one callback refreshes the profiles and the others navigate back. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.LunaDialogHelper
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileMode
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.databinding.ManageProfilesBinding
import com.veltavo.plus.presentation.components.profiles.ProfileListAdapter
import com.veltavo.plus.presentation.models.ManageProfileState
import com.veltavo.plus.presentation.models.ProfileEvent
import com.veltavo.plus.presentation.viewmodel.ProfileEditViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ManageProfilesFragment : BaseProfileFragment(), KidsProfileErrorHandler {
    private var binding: ManageProfilesBinding? = null
    override val viewModel by viewModel<ProfileEditViewModel>()
    private val dialog: DialogController by inject()

    private val profilesAdapter by lazy {
        // Created lazily, on first use, so the same adapter instance is shared by onViewCreated,
        // the click handler and onConfigurationChanged.
        ProfileListAdapter { handleProfileClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 matches the code that showErrorDialog uses. The first callback reloads
        // the profiles, and the two later callbacks leave the screen.
        LunaDialogHelper.handleActivityResult(
            1,
            requestCode,
            resultCode,
            data,
            {
                viewModel.refreshUserProfiles()
            },
            {
                navigateBack()
            },
        ) {
            navigateBack()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // inform adapter that data has been reset to allow fresh setup.
        profilesAdapter.submitList(null)
        // The adapter is cleared first and the recycled views are dropped, so the grid is rebuilt
        // from scratch for the new configuration. This includes a width read again from the
        // dimension resource and a fresh profile load.
        binding!!.profilesRecyclerView.removeAllViewsInLayout()
        val layoutParams = binding!!.profilesRecyclerView.layoutParams
        layoutParams.width = resources.getDimensionPixelSize(R.dimen.manage_profile_recycler_view_width)
        binding!!.profilesRecyclerView.layoutParams = layoutParams
        viewModel.refreshUserProfiles()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ManageProfilesBinding.inflate(inflater, container, false)

        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }

        if (editable) {
            // The callback is registered only when the list is editable, and it is tied to the
            // view lifecycle, so it is removed along with the view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        // The binding is released here, so binding!! anywhere later in the fragment's life would
        // throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeActionContentDescription(R.string.back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = activity?.findViewById<Toolbar>(R.id.profilesToolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationOnClickListener {
            navigateBack()
        }

        binding!!.profilesRecyclerView.adapter = profilesAdapter
        // Without an item animator, swapping in a new list does not animate item changes.
        binding!!.profilesRecyclerView.itemAnimator = null
        viewModel.getProfileState().observe(viewLifecycleOwner) { manageProfileState ->
            renderState(manageProfileState)
        }
        viewModel.getEventsLiveData().observe(viewLifecycleOwner) { event ->
            observeScreenEvents(event)
        }
        // Navigation to the edit screen happens only when this stream emits, not directly from the
        // click. A missing name or language becomes an empty string, and a null kids flag counts
        // as not age restricted.
        viewModel.getProfileDataLive().observe(viewLifecycleOwner) { profileData ->
            val action = ManageProfilesNavDirections.toEditProfileAction(
                profileId = profileData.id,
                profileName = profileData.name ?: "",
                avatarName = profileData.avatar,
                language = profileData.languages?.firstOrNull() ?: "",
                ageRestricted = (profileData.isKidsProfile == true),
                pinRestricted = viewModel.isPinRequired(profileData.pinProtected),
                isDeletable = viewModel.getProfileState().value?.showDeleteButton == true,
                // The profile's restriction level, which the profile mapper carries as its business ids.
                contentRestrictionLevelName = profileData.businessUserId,
                contentRestrictionLevelDescription = profileData.businessId,
            )
            findNavController().navigate(action)
        }
        // The load is requested only after every observer is attached.
        viewModel.refreshUserProfiles()
    }

    private fun renderState(manageProfileState: ManageProfileState) {
        // The profile group and the progress bar always show opposite visibility. A null profile
        // list keeps whatever is already displayed.
        binding!!.profileSelectionGroup.visibility = if (manageProfileState.profilesDataLoaded) View.VISIBLE else View.GONE
        binding!!.progressBar.visibility = if (manageProfileState.profilesDataLoaded) View.GONE else View.VISIBLE
        manageProfileState.profilesData?.let { profiles ->
            showProfiles(profiles)
        }
    }

    private fun showProfiles(profileData: List<Profile>) {
        // onEach sets edit mode on the same Profile objects, placeholders included, before they
        // reach the adapter.
        val adjustedData = insertPlaceholders(profileData).onEach {
            it.mode = ProfileMode.EDIT
        }
        binding!!.profilesRecyclerView.layoutManager =
            createGridLayoutManager(profileData.toMutableList())
        profilesAdapter.submitList(adjustedData)
    }

    private fun observeScreenEvents(event: Event<ProfileEvent>) {
        event.handle {
            // Only ProfileCreated raises the error dialog; any other event is ignored.
            if (it == ProfileEvent.ProfileCreated) {
                showErrorDialog()
            }
        }
    }

    private fun handleProfileClick(profile: Profile) {
        when (profile.type) {
            ProfileType.EDIT -> {
                trackElementLink(
                    PayloadElementType.EDITBUTTON,
                    AnalyticsScreen.ACCOUNT,
                    getString(R.string.edit_profile),
                )
                // The edit screen opens only once the view model emits profile data; see the
                // observer in onViewCreated.
                viewModel.applyUserLanguage(profile)
            }

            ProfileType.ADD -> {
                trackElementLink(
                    PayloadElementType.ADDBUTTON,
                    AnalyticsScreen.ACCOUNT,
                    getString(R.string.add_profile),
                )
                // Navigation to the add screen runs only through the kids-profile check in
                // showErrorIfKidsProfile.
                showErrorIfKidsProfile(this, profilesAdapter, dialog) {
                    findNavController().navigate(R.id.action_manageProfilesNav_to_addProfileNav)
                }
            }

            else -> Unit
        }
    }

    private fun navigateBack() {
        // An editable list was opened on its own, so leaving finishes the activity. Otherwise it
        // sits inside the navigation graph and goes back one step.
        if (editable) {
            activity?.finish()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun showErrorDialog() {
        // The result arrives in onActivityResult under request code 1.
        dialog.showDialog(
            DialogController.DialogHost.FragmentHost(this),
            requestCode = 1,
            titleRes = R.string.content_error_dialog_title_profiles,
            messageRes = R.string.error_something_went_wrong,
            positiveButtonTextRes = R.string.try_again,
            negativeButtonTextRes = R.string.ok,
        )
    }

    private companion object
}
