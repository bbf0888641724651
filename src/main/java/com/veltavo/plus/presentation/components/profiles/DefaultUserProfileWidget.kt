/*
 * Plain profile widget that inflates its binding into itself at construction. It exposes that
 * binding's image, name, overlay and fallback text views to the UserProfileWidget base. The view
 * fields read binding while the object is constructed, so binding must stay declared above them or
 * they would read it before it is set.
 */
package com.veltavo.plus.presentation.components.profiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.databinding.UserProfileWidgetBinding

internal class DefaultUserProfileWidget : UserProfileWidget<UserProfileWidgetBinding> {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    override val binding: UserProfileWidgetBinding = UserProfileWidgetBinding.inflate(inflater, this, true)

    override val profileImage: AppCompatImageWithAlphaView = binding.profileImage
    override val profileName: TextView = binding.profileName
    override val profileImageOverlay: View = binding.profileImageOverlay
    override val profileFallbackText: TextView = binding.profileFallbackText
}
