/*
 * Picks ad-tech settings for the device the app runs on. The player type is always MOBILE, while
 * getAdConfig branches once on context.isTablet(). Tablets get TABLET for the client, Kantar
 * content and ad device types, and every other device gets MOBILE for all three, so the three
 * values never mix.
 */
package com.veltavo.plus.data.adtech

import android.content.Context
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.adtech.AdConfig
import com.veltavo.plus.adtech.AdDeviceType
import com.veltavo.plus.adtech.AdTechConfig
import com.veltavo.plus.adtech.ClientType
import com.veltavo.plus.adtech.KantarContentType
import com.veltavo.plus.adtech.PlayerType

class AdTechDeviceProvider(private val context: Context) : AdTechConfig {
    override fun getPlayerType(): PlayerType = PlayerType.MOBILE

    override fun getAdConfig(): AdConfig =
        if (context.isTablet()) {
            AdConfig(
                clientType = ClientType.TABLET,
                kantarContentType = KantarContentType.TABLET,
                adDeviceType = AdDeviceType.TABLET
            )
        } else {
            AdConfig(
                clientType = ClientType.MOBILE,
                kantarContentType = KantarContentType.MOBILE,
                adDeviceType = AdDeviceType.MOBILE
            )
        }
}
