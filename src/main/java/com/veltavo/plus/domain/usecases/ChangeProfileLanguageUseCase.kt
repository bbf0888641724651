/*
 * Implements CompletableStringUseCase by passing the language to the injected DownloadRepository's
 * delete and returning that Completable untouched.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.domain.repositories.DownloadRepository
import io.reactivex.Completable

class ChangeProfileLanguageUseCase(
    private val changeProfileLanguageRepository: DownloadRepository
) : CompletableStringUseCase {
    override suspend fun execute(language: String): Completable = changeProfileLanguageRepository.delete(language)
}
