/*
 * Holds one avatar row whose item view is the avatar widget itself, and passes avatar data
 * straight to that widget for binding.
 */
package com.veltavo.plus.presentation.components.profiles

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.domain.model.AvatarData

internal class AvatarViewHolder(val avatarWidget: UserProfileAvatarWidget) :
    RecyclerView.ViewHolder(avatarWidget) {

    internal fun bind(avatarData: AvatarData) {
        avatarWidget.bindItem(avatarData)
    }
}
