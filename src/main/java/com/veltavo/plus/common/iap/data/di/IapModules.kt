package com.veltavo.plus.common.iap.data.di

import com.veltavo.plus.amazondpbundleoffer.domain.usecases.AmazonDpBundleOfferUseCase
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase
import com.veltavo.plus.amazondpbundleoffer.errors.AmazonDpBundleErrorChecker
import com.veltavo.plus.common.iap.data.repositories.IapEligibilityRepositoryImpl
import com.veltavo.plus.common.iap.domain.repositories.IapEligibilityRepository
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Whether in-app purchase is offered (the paywall, hero, account menu and sign-in redirect ask it),
 * and the Amazon bundle offer checks of the splash and the purchase screens.
 */
val iapModules: List<Module> = listOf(
    module {
        factory<IapEligibilityRepository> { IapEligibilityRepositoryImpl(get()) }
        factory<GetIapEnabledUseCase> { GetIapEnabledUseCaseImpl(get()) }
        factory<IsAmazonDpBundleOfferRedeemableUseCase> { AmazonDpBundleOfferUseCase() }
        factory { AmazonDpBundleErrorChecker(get()) }
    },
)
