/*
 * Describes a navigation request and converts it between a React Native map, this data class and
 * an Android Bundle. fromReadableMap builds it from script input, and toBundle and fromBundle
 * write and read the same fixed keys. A key renamed in one of those two methods must be renamed in
 * the other.
 */
package com.veltavo.gi.presentation.navigation

import android.os.Bundle
import com.veltavo.gi.extensions.getBooleanOrNull
import com.veltavo.gi.extensions.getMapOrNull
import com.veltavo.gi.extensions.getStringOrNull
import com.veltavo.gi.extensions.toBundle
import com.facebook.react.bridge.ReadableMap
import java.io.Serializable

internal data class NavIntent(
    val componentName: String,
    val presentAsModal: Boolean = false,
    val launchOptions: Bundle? = null,
    val backStackOptions: BackStackOptions? = null
) : Serializable {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("componentName", componentName)
            putBoolean("presentAsModal", presentAsModal)
            putBundle("launchOptions", launchOptions)
            putSerializable("backStackOptions", backStackOptions)
        }
    }

    companion object {
        internal fun fromBundle(bundle: Bundle): NavIntent {
            // Absent values fall back to an empty componentName and false. A missing or
            // non-BackStackOptions entry becomes null through the safe cast.
            return NavIntent(
                bundle.getString("componentName", ""),
                bundle.getBoolean("presentAsModal", false),
                bundle.getBundle("launchOptions"),
                bundle.getSerializable("backStackOptions") as? BackStackOptions
            )
        }

        internal fun fromReadableMap(readableMap: ReadableMap): NavIntent {
            // Missing keys get the same fallbacks as fromBundle: an empty name and false.
            return NavIntent(
                readableMap.getStringOrNull("componentName") ?: "",
                readableMap.getBooleanOrNull("presentAsModal") ?: false,
                readableMap.getMapOrNull("launchOptions")?.toBundle(),
                readableMap.getMapOrNull("backStackOptions")?.let { BackStackOptions.fromReadableMap(it) }
            )
        }
    }
}
