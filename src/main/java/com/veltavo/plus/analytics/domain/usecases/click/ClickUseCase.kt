package com.veltavo.plus.analytics.domain.usecases.click

/** The click tracker as the app's Koin factory (ClickUseCaseFactory) hands it out: [ClickEventTracker2]. */
interface ClickUseCase
