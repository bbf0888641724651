/*
 * Produces the Counter binding as a new NoOpCounter on each call, without reading the scope or
 * parameters.
 */
package com.veltavo.plus.di

import com.veltavo.plus.utils.Counter
import com.veltavo.plus.utils.NoOpCounter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UtilsProviderFactory : (Scope, ParametersHolder) -> Counter {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Counter {
        return NoOpCounter()
    }
}
