package com.veltavo.plus.presentation.fragments.profiles

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.profile.domain.models.ProfileMode
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.databinding.WhoIsWatchingProfilesBinding
import com.veltavo.plus.interactor.AccountInteractor
import com.veltavo.plus.presentation.activities.ScreenCallback
import com.veltavo.plus.presentation.components.profiles.ProfileListAdapter
import com.veltavo.plus.presentation.models.ProfileEvent
import com.veltavo.plus.presentation.viewmodel.ProfileSwitcherViewModel
import com.veltavo.plus.splash.presentation.viewmodels.ProfileSelectionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The who-is-watching screen (the start of ProfileActivity's who-is-watching graph): the account's
 * profiles; picking one switches to it (a PIN-locked one through the PIN screen) and reports the
 * selection (to the splash waiting on it, and to the host activity, which closes). Its edit link
 * opens profile management, the add entry the add screen.
 */
class WhoIsWatchingFragment : BaseProfileFragment() {
    private var binding: WhoIsWatchingProfilesBinding? = null
    private val switcher: ProfileSwitcherViewModel by viewModel()
    private val selection: ProfileSelectionViewModel by viewModel()
    private val interactor: AccountInteractor by inject()
    private val profilesAdapter by lazy {
        ProfileListAdapter { profile ->
            when (profile.type) {
                ProfileType.EDIT -> switcher.selectProfile(profile)
                ProfileType.ADD -> findNavController().navigate(R.id.action_whoIsWatchingNav_to_addProfileNav)
                else -> Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WhoIsWatchingProfilesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.profilesRecyclerView.adapter = profilesAdapter
        binding.edit.setOnClickListener { findNavController().navigate(R.id.action_whoIsWatchingNav_to_manageProfilesNav) }
        switcher.profileState.observe(viewLifecycleOwner) { state ->
            binding.profileSelectionGroup.visibility = if (state.profilesDataLoaded) View.VISIBLE else View.GONE
            binding.progressBar.visibility = if (state.profilesDataLoaded) View.GONE else View.VISIBLE
            state.profilesData?.let { profiles ->
                binding.profilesRecyclerView.layoutManager = createGridLayoutManager(profiles)
                profilesAdapter.submitList(insertPlaceholders(profiles).map { it.copy(mode = ProfileMode.WHO_IS_WATCHING) })
            }
        }
        switcher.profileEvents.observe(viewLifecycleOwner) { event ->
            event.handle {
                when (it) {
                    // The profile is switched to (or the list has nothing to pick): the selection ends.
                    ProfileEvent.ProfileListLoaded -> endSelection()
                    // The PIN screen switches to the locked profile once its PIN is right.
                    is ProfileEvent.PinValidationRequired -> interactor.selectProfile(this, PIN_REQUEST, it.profileName, it.profileId)
                    else -> Unit
                }
            }
        }
        switcher.fetchProfiles(requireContext(), true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PIN_REQUEST && resultCode == Activity.RESULT_OK) endSelection()
    }

    private fun endSelection() {
        selection.onProfileSelected()
        (activity as? ScreenCallback)?.onScreenSelected(Activity.RESULT_OK)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        /** The request code the PIN screen is opened with. */
        const val PIN_REQUEST = 336
    }
}
