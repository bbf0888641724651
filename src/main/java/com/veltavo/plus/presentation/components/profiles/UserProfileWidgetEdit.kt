/*
 * Profile tile for the edit screen, built on UserProfileWidget with its own inflated binding.
 * bindProfile first makes the tile visible and then picks content by profile type. The add type
 * shows the add image and label with the overlay hidden. The edit type fills the image, overlay
 * and name only when the profile has an id. Other types change nothing. In every case the pin lock
 * is set from the profile last.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.UserProfileWidgetEditBinding

internal class UserProfileWidgetEdit : UserProfileWidget<UserProfileWidgetEditBinding> {

    override val binding: UserProfileWidgetEditBinding = UserProfileWidgetEditBinding.inflate(inflater, this, true)

    override val profileImage: AppCompatImageWithAlphaView = binding.profileImage
    override val profileName: TextView = binding.profileName
    override val profileImageOverlay: ImageView = binding.profileImageOverlay
    override val profileFallbackText: TextView = binding.profileFallbackText

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    override fun bindProfile(model: Profile) {
        this.isGone = false
        when (model.type) {
            ProfileType.ADD -> {
                binding.profileImage.setImageResource(R.drawable.add_profile)
                binding.profileName.text = resources.getString(R.string.add_profile)
                binding.profileImageOverlay.isVisible = false
            }
            ProfileType.EDIT -> {
                // With a null or empty id this branch does nothing, so a reused tile keeps the
                // image, overlay and name from its previous bind.
                if (model.id.isNullOrEmpty().not()) {
                    updateProfileImage(model, true)
                    binding.profileImageOverlay.contentDescription = resources.getString(R.string.accessibility_edit_profile)
                    binding.profileImageOverlay.isVisible = true
                    // A null or blank name falls back to the default profile name string. For
                    // example, a name of only spaces shows the default.
                    binding.profileName.text =
                        model.name.takeIf { StringUtils.isNotNullOrBlank(it) }
                            ?: resources.getString(R.string.default_profile_name)
                }
            }
            else -> {}
        }

        setPinLock(model.isLocked)
    }
}
