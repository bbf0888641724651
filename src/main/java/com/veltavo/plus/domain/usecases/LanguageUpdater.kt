/*
 * Forwards a language code to UserFeature.setUserLanguage and returns that call's result.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.UserFeature

class LanguageUpdater(
    private val userFeature: UserFeature
) {

    fun updateLanguage(languageCode: String) =
        userFeature.setUserLanguage(languageCode)
}
