package com.veltavo.plus.common.iap.data.di

import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferUseCase
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase
import com.veltavo.plus.amazondpbundleoffer.errors.AmazonDpBundleErrorChecker
import com.veltavo.plus.common.iap.data.luna.LunaIapDataSource
import com.veltavo.plus.common.iap.data.mappers.PricePlanMapper
import com.veltavo.plus.common.iap.data.mappers.SubscriptionResultMapper
import com.veltavo.plus.common.iap.data.repositories.IapEligibilityRepositoryImpl
import com.veltavo.plus.common.iap.data.repositories.IapRepositoryImpl
import com.veltavo.plus.common.iap.domain.repositories.IapRepository
import com.veltavo.plus.common.iap.domain.usecases.GetProductsUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetProductsUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCaseImpl
import com.veltavo.plus.common.iap.domain.repositories.IapEligibilityRepository
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCaseImpl
import com.veltavo.plus.common.iap.domain.repositories.IapCheckoutRepository
import com.veltavo.plus.common.iap.domain.usecases.CheckoutUseCase
import com.veltavo.plus.common.iap.domain.usecases.CheckoutUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.IsPlanManagementEnabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.IsPlanManagementEnabledUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Whether in-app purchase is offered (the paywall, hero, account menu and sign-in redirect ask it),
 * the Amazon bundle offer checks of the splash and the purchase screens, and the price plans and
 * purchases of Luna's billing (the subscription journey and the subscription screens), and the
 * subscription partner and plan management of the manage account screen.
 */
val iapModules: List<Module> = listOf(
    module {
        factory<IapEligibilityRepository> { IapEligibilityRepositoryImpl(get()) }
        factory<GetIapEnabledUseCase> { GetIapEnabledUseCaseImpl(get()) }
        factory<IsAmazonDpBundleOfferRedeemableUseCase> { AmazonDpBundleOfferUseCase() }
        factory { AmazonDpBundleErrorChecker(get()) }
        factory<LunaIapDataSource> { IapLunaRepositoryFactory(this, it) }
        factory { PricePlanMapper() }
        factory { SubscriptionResultMapper(get()) }
        factory<IapRepository> { IapRepositoryImpl(get(), get(), get()) }
        factory<GetProductsUseCase> { GetProductsUseCaseImpl(get()) }
        factory<GetPurchasesUseCase> { GetPurchasesUseCaseImpl(get()) }
        factory<IapCheckoutRepository> { IapRepositoryFactory(this, it) }
        factory<CheckoutUseCase> { CheckoutUseCaseImpl(get()) }
        factory<IsPlanManagementEnabledUseCase> { IsPlanManagementEnabledUseCaseImpl(get()) }
    },
)
