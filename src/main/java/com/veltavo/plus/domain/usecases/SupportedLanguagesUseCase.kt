/*
 * Loads the supported languages, normalizes each name to one leading capital, flags the entry
 * whose code matches the caller's, and emits them sorted by lowercased name.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.ContentFeature
import com.veltavo.plus.presentation.models.UserLanguageListItem
import io.reactivex.Single
import java.util.Locale

class SupportedLanguagesUseCase constructor(private val contentFeature: ContentFeature) {

    /**
     * Example: code "fr" with ENGLISH/en and french/fr yields English unflagged, then French
     * flagged.
     */
    fun getSupportedLanguages(languageCode: String): Single<List<UserLanguageListItem>> =
        contentFeature.getSupportedLanguages()
            .flattenAsObservable { it }
            .map { language ->
                language.copy(name = language.name.lowercase(Locale.ROOT).replaceFirstChar(Char::uppercase))
                    .let { UserLanguageListItem(it, language.languageCode == languageCode) }
            }
            .toSortedList { lhs, rhs ->
                lhs.language.name.lowercase(Locale.ROOT)
                    .compareTo(rhs.language.name.lowercase(Locale.ROOT))
            }
}
