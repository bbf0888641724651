package com.veltavo.plus.data.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Koin qualifiers of the data layer's bindings.
 */
object DataQualifiers {
    private val subject = named("dataSubject")

    fun subjectQualifier(): Qualifier = subject
}
