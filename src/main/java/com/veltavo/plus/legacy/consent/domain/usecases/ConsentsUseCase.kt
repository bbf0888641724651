package com.veltavo.plus.legacy.consent.domain.usecases

/** The consent data use case (its implementation adds no members yet). */
interface ConsentsUseCase
