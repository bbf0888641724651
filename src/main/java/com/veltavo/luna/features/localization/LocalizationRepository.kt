package com.veltavo.luna.features.localization

import com.veltavo.luna.features.persistence.PreferencesStorage
import java.util.Locale

/** The language the user chose for the app, as a BCP-47 tag kept in [storage]; none until one is chosen. */
class LocalizationRepository(private val storage: PreferencesStorage) {
    fun getLanguage(): Locale? =
        storage.get(KEY_LANGUAGE, String::class.java)?.takeIf(String::isNotBlank)?.let(Locale::forLanguageTag)

    fun setLanguage(locale: Locale) {
        storage.put(KEY_LANGUAGE, locale.toLanguageTag())
    }

    private companion object {
        const val KEY_LANGUAGE = "luna_app_language"
    }
}
