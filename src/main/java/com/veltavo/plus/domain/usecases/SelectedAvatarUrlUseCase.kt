/*
 * Fetches the active profile once and emits its image URL, replacing a null URL with an empty
 * string.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.ProfileManager
import io.reactivex.Single

class SelectedAvatarUrlUseCase(
    private val profileFeature: ProfileManager
) {
    fun getSelectedAvatarUrl(): Single<String> =
        profileFeature.getActiveProfile().map { avatar -> avatar.imageUrl.orEmpty() }
}
