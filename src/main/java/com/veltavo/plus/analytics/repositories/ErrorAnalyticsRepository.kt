package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.domain.usecases.errors.ErrorUseCase

/** The error events' sender (screen info and analytics repository), as the app's Koin module names it. */
internal typealias ErrorAnalyticsRepository = ErrorUseCase
