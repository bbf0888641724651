/*
 * Builds the DeviceInfo record that describes the device running the player. It gathers the device
 * language, the build brand, manufacturer and model, the OS version, a player name with a store
 * suffix and a fixed version string, and a device type. The platform and store come from separate
 * mappings. Each mapping compares DeviceUtils2.platform against DeviceType enum names.
 */
package com.veltavo.deviceinfo

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.veltavo.common.DeviceType
import com.veltavo.common.DeviceUtils2
import com.veltavo.utils.BuildInfo
import com.veltavo.videoplayer.common.playbackinfo.device.DeviceInfo
import com.veltavo.videoplayer.common.playbackinfo.device.DeviceInfoSource
import java.util.Locale

/**
 * Provides information about the device the player is being used on.
 */
class DeviceInfoProvider(
    private val context: Context,
    private val buildInfo: BuildInfo
) : DeviceInfoSource {

    /**
     * A new record is built on every call, so locale or configuration changes show up on the next
     * call.
     */
    override fun getDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            deviceLanguage = getDeviceLanguage(),
            brand = buildInfo.brand(),
            manufacturer = buildInfo.manufacturer(),
            model = buildInfo.model(),
            os = DeviceUtils2.osVersion(context),
            player = DeviceInfo.PlayerInfo("Discovery Player Android ${getStoreName(context)}", "5.28.0"),
            deviceType = getDeviceType(context)
        )
    }

    /**
     * Determines the language set on the device.
     */
    fun getDeviceLanguage(): String {
        // Reads the system-wide configuration rather than the app context, so any locale override
        // inside the app is not reflected.
        val localeList = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // With no configured locales, the language falls back to the JVM default locale.
        return if (localeList.isEmpty()) {
            Locale.getDefault().language
        } else {
            // The first locale in the list is the top preference, and the !! throws if that entry
            // is null.
            localeList.get(0)!!.language
        }
    }

    /**
     * Maps the appropriate device type based on the player device type.
     */
    fun getDeviceType(context: Context): String {
        // Any platform string other than the three names, including null, falls through to the
        // tablet or phone check.
        return when (DeviceUtils2.platform(context)) {
            DeviceType.ANDROIDTV.name -> DeviceInfo.DeviceKind.ANDROID_TV
            DeviceType.FIREOS.name -> DeviceInfo.DeviceKind.FIRE_OS
            DeviceType.FIRETV.name -> DeviceInfo.DeviceKind.FIRE_TV
            else -> {
                if (DeviceUtils2.isTablet(context)) DeviceInfo.DeviceKind.ANDROID_TABLET else DeviceInfo.DeviceKind.ANDROID_PHONE
            }
        }.typeName()
    }

    /**
     * Unknown platforms map to the GOOGLE_PLAY store. The store name becomes the suffix of the
     * player name in getDeviceInfo.
     */
    fun getStoreName(context: Context): String {
        return when (DeviceUtils2.platform(context)) {
            DeviceType.ANDROIDTV.name -> DeviceInfo.Store.ANDROID_TV
            DeviceType.FIREOS.name -> DeviceInfo.Store.KINDLE
            DeviceType.FIRETV.name -> DeviceInfo.Store.FIRE_TV
            else -> DeviceInfo.Store.GOOGLE_PLAY
        }.storeName()
    }
}
