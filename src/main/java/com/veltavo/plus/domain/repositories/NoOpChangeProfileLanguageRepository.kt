/*
 * Satisfies DownloadRepository with a delete that ignores its language argument and completes at
 * once.
 */
package com.veltavo.plus.domain.repositories

import io.reactivex.Completable

class NoOpChangeProfileLanguageRepository : DownloadRepository {
    public override fun delete(language: String): Completable {
        return Completable.complete()
    }
}
