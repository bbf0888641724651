package com.veltavo.luna.domain.usecases.language;

import io.reactivex.b;

/**
 * Each setter returns a Completable for the language change.
 */
public interface LanguageUseCase {
    b setAudioLanguage(String str);

    b setLanguage(String str);

    b setSubtitleLanguage(String str);
}
