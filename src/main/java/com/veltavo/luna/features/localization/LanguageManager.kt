package com.veltavo.luna.features.localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Applies the app language of [localizationRepository] to contexts; with none chosen, the device's applies. */
class LanguageManager(private val localizationRepository: LocalizationRepository) {

    /** A context whose configuration carries the chosen language, or [context] itself when none is chosen or it already has it. */
    fun wrapContext(context: Context): Context {
        val locale = localizationRepository.getLanguage() ?: return context
        val current = context.resources.configuration
        if (current.locales.get(0) == locale) return context
        Locale.setDefault(locale)
        val configuration = Configuration(current).apply { setLocale(locale) }
        return context.createConfigurationContext(configuration)
    }
}
