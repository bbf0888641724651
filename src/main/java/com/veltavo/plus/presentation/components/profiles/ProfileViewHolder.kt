/*
 * Binds one profile row by setting the widget's session timer flag before binding the profile, so
 * the flag is already in place when bindProfile runs.
 */
package com.veltavo.plus.presentation.components.profiles

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.common.profile.domain.models.Profile

class ProfileViewHolder(val widget: UserProfileWidget<*>) : RecyclerView.ViewHolder(widget) {

    internal fun bind(profile: Profile, showSessionTimer: Boolean) {
        widget.sessionTimer = showSessionTimer
        widget.bindProfile(profile)
    }
}
