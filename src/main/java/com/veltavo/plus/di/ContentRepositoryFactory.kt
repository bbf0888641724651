/*
 * Answers Koin requests for a DownloadRepository with a new NoOpChangeProfileLanguageRepository,
 * so that class must implement DownloadRepository; scope and parameters are never read.
 */
package com.veltavo.plus.di

import com.veltavo.plus.domain.repositories.DownloadRepository
import com.veltavo.plus.domain.repositories.NoOpChangeProfileLanguageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentRepositoryFactory: (Scope, ParametersHolder) -> DownloadRepository {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DownloadRepository {
        return NoOpChangeProfileLanguageRepository()
    }

}
