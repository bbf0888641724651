/*
 * Profile tile for choosing who is watching, built on UserProfileWidget with its own binding and
 * no overlay view, so profileImageOverlay stays null. bindProfile makes the tile visible and shows
 * the add image and label for the add type. For an edit profile that has an id, it fills the image
 * and name. It leaves other types unchanged and then sets the pin lock from the profile.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.UserProfileWidgetWhoIsWatchingBinding

internal class UserProfileWidgetWhoIsWatching : UserProfileWidget<UserProfileWidgetWhoIsWatchingBinding> {

    override val binding: UserProfileWidgetWhoIsWatchingBinding =
        UserProfileWidgetWhoIsWatchingBinding.inflate(inflater, this, true)

    override val profileImage: AppCompatImageWithAlphaView = binding.profileImage
    override val profileName: TextView = binding.profileName
    override val profileFallbackText: TextView = binding.profileFallbackText

    override var profileImageOverlay: View? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    override fun bindProfile(model: Profile) {
        this.isGone = false
        when (model.type) {
            ProfileType.ADD -> {
                binding.profileImage.setImageResource(R.drawable.add_profile)
                binding.profileName.text = resources.getString(R.string.add_profile)
            }
            ProfileType.EDIT -> {
                if (model.id.isNullOrEmpty().not()) {
                    // This follows the same flow as the edit tile, but updateProfileImage receives
                    // false here and no overlay is touched. A null or empty id leaves the previous
                    // image and name in place.
                    updateProfileImage(model, false)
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
