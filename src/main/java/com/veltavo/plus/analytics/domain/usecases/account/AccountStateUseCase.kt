package com.veltavo.plus.analytics.domain.usecases.account

/** The account tracker's payload source, as the app's Koin module names it. */
typealias AccountStateUseCase = AccountPayloadProvider
