package com.veltavo.plus.analytics.domain.usecases.form

/** The form tracker's event mapper, as the app's Koin module names it. */
typealias FormStartUseCase = FormEventMapper
