/*
 * Maps each profile mode to its card layout resource, whose id the adapter uses both as the view
 * type and as the layout it inflates.
 */
package com.veltavo.plus.presentation.components.profiles.mappers

import androidx.annotation.LayoutRes
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.profile.domain.models.ProfileMode

class ProfileViewTypeMapper {
    @LayoutRes
    fun toLayoutRes(viewType: ProfileMode) = when (viewType) {
        ProfileMode.DEFAULT -> R.layout.user_profile_card
        ProfileMode.WHO_IS_WATCHING -> R.layout.user_profile_card_who_is_watching
        ProfileMode.EDIT -> R.layout.user_profile_card_edit
    }
}
