/*
 * Shows a list of Profile items in a RecyclerView and picks each row's layout from the profile's
 * mode. getItemViewType returns a layout resource id, and onCreateViewHolder inflates that id
 * directly, so view types and layout ids are the same numbers. Binding passes the shared editable
 * flag to each holder and sets a click listener that reports the bound profile.
 */
package com.veltavo.plus.presentation.components.profiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.presentation.components.profiles.mappers.ProfileViewTypeMapper

class ProfileListAdapter(
    private val profileViewTypeMapper: ProfileViewTypeMapper = ProfileViewTypeMapper(),
    var editable: Boolean = false,
    val clickListener: (Profile) -> Unit
) : ListAdapter<Profile, ProfileViewHolder>(DIFF_CALLBACK) {

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Profile>() {
            // Identity also covers name and avatarId, so a rename or avatar change counts as a
            // different item, not as changed content.
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean =
                oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.avatarId == newItem.avatarId

            override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean =
                oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int =
        profileViewTypeMapper.toLayoutRes(getItem(position).mode)

    private fun ViewGroup.inflateProfileView(@LayoutRes layoutId: Int) =
        LayoutInflater.from(context).inflate(layoutId, this, false) as UserProfileWidget<*>

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, editable)

        holder.itemView.setOnClickListener {
            clickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder =
        ProfileViewHolder(widget = parent.inflateProfileView(viewType))
}
