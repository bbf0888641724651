package com.veltavo.plus.legacyuseronboarding.di

import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferUseCase
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase
import com.veltavo.plus.common.iap.data.luna.LunaPurchaseDataSource
import com.veltavo.plus.common.iap.data.luna.LunaPurchaseUpdatesSource
import com.veltavo.plus.common.iap.data.repositories.IapPurchaseFlowRepositoryImpl
import com.veltavo.plus.common.iap.domain.repositories.IapPurchaseFlowRepository
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchasesUseCase
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchasesUseCaseImpl
import com.veltavo.plus.data.persistence.api.PersistentDataSourceProvider
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSourceImpl
import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingPersistence
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingNavigator
import com.veltavo.plus.legacyuseronboarding.ui.LegacyUserOnboardingDialog
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The legacy-user onboarding (the dialog the splash shows to users of the old app), and the
 * splash's and purchase screens' legacy purchase parts: the purchase error signal (resolved from a
 * scope named after its class), the bundle offer check, the purchase event stream
 * and the OneTrust (consent) config the splash reads.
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
    factory<IsAmazonDpBundleOfferRedeemableUseCase> { AmazonDpBundleOfferUseCase() }
    factory<LunaPurchaseUpdatesSource> { LunaPurchaseDataSource(get()) }
    factory<IapPurchaseFlowRepository> { IapPurchaseFlowRepositoryImpl(get()) }
    factory<ObservePurchasesUseCase> { ObservePurchasesUseCaseImpl(get()) }
    factory<OneTrustConfigDataSource> { OneTrustConfigDataSourceImpl(get()) }
}

val legacyUserOnboardingModules = listOf(onboardingModule, legacyPurchaseModule)
