/*
 * Resolves a LunaSdk instance from the Koin container reached through the given component
 * callbacks. It does a new lookup on every invocation and narrows the lookup by the optional
 * qualifier and parameter supplier.
 */
package com.veltavo.plus.presentation.fragments

import android.content.ComponentCallbacks
import com.veltavo.luna.LunaSdk
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinInstanceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<LunaSdk> {
    override fun invoke(): LunaSdk {
        return callbacks.getKoin().get(LunaSdk::class, qualifier, parameters)
    }
}
