package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.databinding.PickProfileAvatarBinding
import com.veltavo.plus.presentation.components.profiles.UserProfileAvatarAdapter
import com.veltavo.plus.presentation.viewmodel.ProfileEditViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The avatar picker (the profile graph's pickProfileAvatarFragmentNav, opened by the add and edit screens' avatar): the
 * backend's avatars; the one picked is set on the profile view model those screens share, and the picker goes back to
 * them, where it is shown and saved with the profile.
 */
class PickProfileAvatarFragment : BaseProfileFragment() {
    override val viewModel: ProfileEditViewModel by sharedViewModel()
    private val avatarsAdapter = UserProfileAvatarAdapter { avatar ->
        viewModel.setAvatarId(avatar.id.orEmpty())
        findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PickProfileAvatarBinding.inflate(inflater, container, false)
        binding.avatarsRecyclerView.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.profile_avatar_columns))
        binding.avatarsRecyclerView.adapter = avatarsAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getProfileState().observe(viewLifecycleOwner) { state -> state.avatars?.let(avatarsAdapter::submitList) }
        viewModel.loadAvatars()
    }
}
