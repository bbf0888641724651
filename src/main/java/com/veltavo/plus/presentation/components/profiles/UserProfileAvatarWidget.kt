/*
 * Shows a single avatar in a layout that is inflated into this view when it is constructed.
 * bindItem labels the image for accessibility with the avatar's display name. It then loads the
 * image URL, turning a null URL into an empty string, and passes the two profile drawables along
 * to the loader.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.ui.loadImageSimple
import com.veltavo.plus.databinding.UserProfileAvatarWidgetBinding
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.ui.components.views.BindingFrameLayout

internal class UserProfileAvatarWidget : BindingFrameLayout<AvatarData, UserProfileAvatarWidgetBinding> {
    override val binding: UserProfileAvatarWidgetBinding = UserProfileAvatarWidgetBinding.inflate(inflater, this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun bindItem(model: AvatarData) {
        binding.avatarImage.contentDescription = model.displayName
        binding.avatarImage.loadImageSimple(
            model.imageUrl.orEmpty(),
            R.drawable.profile_rounded_default,
            R.drawable.profile_rounded_fallback_add_edit
        )
    }
}
