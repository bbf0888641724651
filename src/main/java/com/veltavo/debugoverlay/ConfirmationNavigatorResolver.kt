/*
 * A zero-argument function that looks up ConfirmationNavigator in the given Koin scope on each
 * call, passing the stored qualifier and parameters.
 */
package com.veltavo.debugoverlay

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ConfirmationNavigatorResolver(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<Any> {
    override operator fun invoke(): Any = scope.get(ConfirmationNavigator::class, qualifier, parameters)
}
