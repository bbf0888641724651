/*
 * Holds back-stack pop options read from a React Native map; it is Serializable so a NavIntent can
 * store it in a Bundle.
 */
package com.veltavo.gi.presentation.navigation

import com.veltavo.gi.extensions.getBooleanOrNull
import com.veltavo.gi.extensions.getStringOrNull
import com.facebook.react.bridge.ReadableMap
import java.io.Serializable

internal data class BackStackOptions(
    val popToComponent: String? = null,
    val popToComponentInclusive: Boolean? = false
) : Serializable {

    companion object {
        /**
         * Missing keys give null, so popToComponentInclusive is then null rather than its default
         * of false.
         */
        fun fromReadableMap(readableMap: ReadableMap): BackStackOptions {
            return BackStackOptions(
                popToComponent = readableMap.getStringOrNull("popToComponent"),
                popToComponentInclusive = readableMap.getBooleanOrNull("popToComponentInclusive")
            )
        }
    }
}
