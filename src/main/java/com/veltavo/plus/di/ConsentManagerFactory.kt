/*
 * Supplies the ConsentManager binding by returning a fresh ConsentManagerImpl, leaving the scope
 * and caller parameters unused.
 */
package com.veltavo.plus.di

import com.veltavo.plus.legacy.consent.ConsentManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsentManagerFactory : (Scope, ParametersHolder) -> ConsentManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsentManager {
        return ConsentManagerImpl()
    }
}
