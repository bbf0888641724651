/*
 * Sets the general, audio and subtitle languages, each as an RxJava Completable.
 */
package com.veltavo.luna.domain.usecases.language;

import io.reactivex.Completable;

public interface LanguageUseCase {
    Completable setAudioLanguage(String language);

    Completable setLanguage(String language);

    Completable setSubtitleLanguage(String language);
}
