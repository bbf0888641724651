package com.veltavo.plus.legacy.consent.di

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.veltavo.plus.feedback.usecases.ConsentCheckUseCase
import com.veltavo.plus.feedback.usecases.FeedbackConsentUseCase
import com.veltavo.plus.legacy.consent.ConsentListenerRegistry
import com.veltavo.plus.legacy.consent.ConsentWrapper
import com.veltavo.plus.legacy.consent.data.ConsentRepositoryImpl
import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository
import com.veltavo.plus.legacy.consent.domain.usecases.ConsentStatusUseCase
import com.veltavo.plus.legacy.consent.domain.usecases.ConsentStatusUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The consent SDK and its statuses, and the consent checks of the feedback module. */
val consentModules: List<Module> = listOf(
    module {
        single { OTPublishersHeadlessSDK(androidContext()) }
        single { ConsentListenerRegistry() }
        single { ConsentWrapper(get(), get()) }
        factory<ConsentRepository> { ConsentRepositoryImpl(get(), get()) }
        factory<ConsentStatusUseCase> { ConsentStatusUseCaseImpl(get()) }
        factory<ConsentCheckUseCase> { FeedbackConsentUseCase(get(), get()) }
    },
)
