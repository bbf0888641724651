/*
 * Reads the avatar-picker screen's single navigation argument, the is_edit flag, from a Bundle. If
 * the key is absent, the flag falls back to false.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import androidx.navigation.NavArgs

data class PickProfileAvatarFragmentArgs(
    val isEdit: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickProfileAvatarFragmentArgs {
            // Sets the class loader so values in the Bundle can be unmarshalled with this module's
            // classes.
            bundle.classLoader = PickProfileAvatarFragmentArgs::class.java.classLoader
            // Checks for the key first, so a missing entry gives the declared default of false.
            val __isEdit = if (bundle.containsKey("is_edit")) {
                bundle.getBoolean("is_edit")
            } else {
                false
            }
            return PickProfileAvatarFragmentArgs(__isEdit)
        }
    }
}
