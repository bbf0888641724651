package com.veltavo.plus.legacyuseronboarding.di

import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingPersistence
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingNavigator
import com.veltavo.plus.legacyuseronboarding.ui.LegacyUserOnboardingDialog
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The legacy-user onboarding (the dialog the splash shows to users of the old app) and the legacy
 * purchase error signal, which the purchase screens resolve from a scope named after its class.
 */
private val onboardingModule = module {
    single { PersistentDataSourceProvider(androidContext()) }
    factory { LegacyUserOnboardingPersistence(get()) }
    factory<OnboardingNavigator> { LegacyUserOnboardingDialog() }
}

private val legacyPurchaseModule = module {
    scope(named(PurchaseErrorResponse::class.qualifiedName!!)) {
        scoped { PurchaseErrorResponse() }
    }
}

val legacyUserOnboardingModules = listOf(onboardingModule, legacyPurchaseModule)
