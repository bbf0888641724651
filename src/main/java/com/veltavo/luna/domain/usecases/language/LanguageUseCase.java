package com.veltavo.luna.domain.usecases.language;

import io.reactivex.Completable;

/**
 * Each setter returns a Completable for the language change.
 */
public interface LanguageUseCase {
    Completable setAudioLanguage(String str);

    Completable setLanguage(String str);

    Completable setSubtitleLanguage(String str);
}
