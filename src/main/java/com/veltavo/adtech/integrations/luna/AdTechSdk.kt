package com.veltavo.adtech.integrations.luna

import android.content.Context
import android.content.SharedPreferences
import com.veltavo.adtech.common.models.Platform
import com.veltavo.adtech.common.models.SiteId
import com.veltavo.adtech.core.modules.CoreModule
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.googlepal.PalComponentFactory
import com.veltavo.adtech.permutive.PermutiveConfig
import com.veltavo.adtech.permutive.create
import com.veltavo.videoplayer.common.plugin.Plugin
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * The ad-tech integration of the app's player. It builds the ad modules of the site once (PAL, and
 * Permutive where the site has it and a config is given); its player plugin gives each playback a
 * CoreModule over them, started with the session metadata of that moment.
 */
class AdTechSdk(
    private val appContext: Context,
    val siteId: SiteId,
    private val platform: Platform,
    private val sessionMetadata: StateFlow<SessionMetadata>,
    permutiveConfig: PermutiveConfig? = null,
) {
    private val preferences = object : PreferencesProvider {
        override fun getPreferences(): SharedPreferences =
            appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private val modules: List<CoreModule.AdModule> by lazy {
        val sessions = sessionMetadata.asObservable()
        listOfNotNull(
            PalComponentFactory.create(platform, siteId, appContext, sessions, preferences, null).adModule,
            permutiveConfig?.let { create(it, siteId, appContext, UserTrackingUseCase(platform, siteId))?.getAdModule() },
        )
    }

    fun createPluginFactory(): Plugin.PluginFactory<Nothing, AdTechPlugin> = object : Plugin.PluginFactory<Nothing, AdTechPlugin> {
        override val id: String = PLUGIN_ID

        override fun build(config: Plugin.PluginConfig?): AdTechPlugin =
            AdTechPlugin({ CoreModule(modules) }, { sessionMetadata.value })
    }

    companion object {
        const val PLUGIN_ID = "adtech"
        private const val PREFERENCES_NAME = "adtech"

        /** The market of a locale such as "en-gb": its country decides the site. */
        fun siteOf(locale: String): SiteId {
            val country = locale.substringAfterLast('-').substringAfterLast('_').lowercase()
            return when (country) {
                "gb", "uk" -> SiteId.UK
                "us" -> SiteId.US
                in EU_COUNTRIES -> SiteId.EU
                else -> SiteId.APAC
            }
        }

        private val EU_COUNTRIES = setOf(
            "at", "be", "bg", "cy", "cz", "de", "dk", "ee", "es", "fi", "fr", "gr", "hr", "hu", "ie",
            "it", "lt", "lu", "lv", "mt", "nl", "pl", "pt", "ro", "se", "si", "sk",
        )
    }
}
