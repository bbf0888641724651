package com.veltavo.mux.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The qualifier of the Mux client's logging interceptor. */
fun interceptorQualifier(): Qualifier = named("muxLoggingInterceptor")
