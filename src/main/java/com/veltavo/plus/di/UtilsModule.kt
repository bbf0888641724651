/*
 * Binds Counter as a factory, giving each request its own instance.
 */
package com.veltavo.plus.di

import com.veltavo.plus.utils.Counter
import org.koin.dsl.module

internal val UtilsModule = module {
    factory<Counter> { UtilsProviderFactory(this, it) }
}
