package com.veltavo.plus.di.qualifiers

import org.koin.core.qualifier.StringQualifier

/** The account navigation event's qualifier, as Kotlin callers name it. */
val navigateToAccountQualifier: StringQualifier get() = EventQualifiers.navigateToAccountQualifier

/** The download settings navigation event's qualifier, as Kotlin callers name it. */
val navigateToSettingsQualifier: StringQualifier get() = EventQualifiers.navigateToSettingsQualifier
