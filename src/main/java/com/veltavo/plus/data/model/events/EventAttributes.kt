/*
 * Builds the client and product attribute payloads for the events library. Device fields are
 * copied from a BuildInfo, and the OS name and version come from the context and Build. The client
 * type is chosen by a feature flag. The product attributes combine fixed app identifiers with the
 * package name.
 */
package com.veltavo.plus.data.model.events

import android.content.Context
import android.os.Build
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.newCommons.deviceName
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.FeatureFlags
import java.util.Locale

class EventAttributes {

    companion object {

        fun createClientAttributes(
            context: Context,
            buildInfo: BuildInfo
        ): ClientAttributes {
            val device = ClientAttributes.ClientDevice(
                buildInfo.brand,
                buildInfo.manufacturer,
                buildInfo.model,
                buildInfo.type
            )
            val os = ClientAttributes.OperatingSystem().apply {
                name = context.deviceName()
                version = Build.VERSION.RELEASE
            }
            // With the flag on, isTablet picks TABLET or MOBILE. With it off, every device reports
            // SETTOP.
            val clientType = when (FeatureFlags.FLAG_ON) {
                true -> {
                    if (context.isTablet()) {
                        ClientAttributes.ClientType.TABLET
                    } else {
                        ClientAttributes.ClientType.MOBILE
                    }
                }
                false -> ClientAttributes.ClientType.SETTOP
            }
            // The remaining arguments are fixed values, so the connection type is always UNKNOWN.
            return ClientAttributes(
                device, os, clientType, "0000-0000-0000-0000", true, ClientAttributes.ConnectionType.UNKNOWN
            )
        }

        /**
         * Locale.US keeps the uppercasing independent of the device locale. The build number is
         * set after construction through setBuildNumber.
         */
        fun createProductAttributes(context: Context): ProductAttributes {
            return com.veltavo.android.events.payloads.ProductAttributes(
                ProductInfo.getProduct(),
                "dplus_apac".uppercase(Locale.US),
                "17.6.4",
                context.packageName
            ).setBuildNumber("1604875024")
        }
    }
}
