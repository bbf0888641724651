/*
 * Base view for one profile card, whose subclasses supply the image, overlay, fallback text and
 * name views. bindProfile fills these views by the profile's type. An edit entry loads the avatar
 * and dims the name of inactive profiles, while an add entry shows a fixed add icon and label.
 * Both paths end by setting or clearing the pin-lock icon on the name.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.common.ui.loadImageSimple
import com.veltavo.plus.ui.components.views.BindingFrameLayout

abstract class UserProfileWidget<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameLayout<Profile, T>(context, attrs, defStyleAttr) {
    abstract val profileImage: ImageView
    abstract val profileImageOverlay: View?
    abstract val profileFallbackText: TextView
    abstract val profileName: TextView
    var sessionTimer: Boolean = false

    open fun bindProfile(model: Profile) {
        when (model.type) {
            ProfileType.EDIT -> {
                updateProfileImage(model)
                // The overlay is visible only when isActive is true; null is treated as inactive.
                profileImageOverlay?.visibility = if (model.isActive != true) View.GONE else View.VISIBLE
                profileName.text = model.name ?: resources.getString(R.string.default_profile_name)
                profileName.alpha = if (model.isActive == true) 1.0f else 0.5f
            }
            ProfileType.ADD -> {
                profileImage.setImageResource(R.drawable.add_profile)
                profileName.text = resources.getString(R.string.add_profile)
                profileName.alpha = 0.5f
            }
        }
        setPinLock(model.isLocked)
    }

    protected fun updateProfileImage(model: Profile, addOrEdit: Boolean = false) {
        // sessionTimer only changes the image's accessibility text, so it has to be set before
        // binding to apply.
        profileImage.contentDescription = if (sessionTimer)
            context.getString(R.string.accessibility_select_profile_image)
        else
            context.getString(R.string.accessibility_edit_profile)

        val profileImageUrl = model.avatar
        // The placeholder shows while loading, and addOrEdit picks which fallback drawable is used
        // on error.
        profileImage.loadImageSimple(
            imageUrl = profileImageUrl,
            placeholderDrawableId = R.drawable.profile_rounded_default,
            errorDrawableId = if (addOrEdit) R.drawable.profile_rounded_fallback_add_edit else R.drawable.profile_rounded_fallback
        )
        // With no avatar URL, the first letter of the name, or of the default name, is shown
        // instead. When an avatar URL is present, the fallback text is hidden.
        if (model.avatar.isEmpty()) {
            // ifEmpty turns an empty name into null, so an empty name also falls back to the
            // default name.
            val profileName = model.name?.ifEmpty { null } ?: resources.getString(R.string.default_profile_name)
            profileFallbackText.text = profileName.take(1)
            profileFallbackText.visibility = View.VISIBLE
        } else {
            profileFallbackText.visibility = View.GONE
        }
    }

    fun setPinLock(pinLock: Boolean?) {
        // Passing 0 for the other sides, and for the start when pinLock is false or null, clears
        // those drawables, so the lock icon is removed.
        profileName.setCompoundDrawablesWithIntrinsicBounds(if (pinLock == true) R.drawable.ic_pin_lock else 0, 0, 0, 0)
    }
}
