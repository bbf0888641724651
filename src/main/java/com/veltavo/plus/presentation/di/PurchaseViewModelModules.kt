package com.veltavo.plus.presentation.di

import com.veltavo.newCommons.CommonsKoinComponent
import com.veltavo.newCommons.getDeviceType
import com.veltavo.plus.BuildConfig
import com.veltavo.plus.common.config.domain.usecases.ExtendedEntitlementDialogUseCase
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionStatusUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionStatusUseCaseImpl
import com.veltavo.plus.presentation.states.PurchaseRegistrationStore
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCaseImpl
import com.veltavo.plus.subscription.journey.presentation.viewmodels.JourneyViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The purchase error signal the purchase screens share, from the scope named after its class. */
private fun purchaseErrorResponse(): PurchaseErrorResponse =
    CommonsKoinComponent().getKoin().getOrCreateScope(
        named(PurchaseErrorResponse::class.qualifiedName!!).value + ".id",
        named(PurchaseErrorResponse::class.qualifiedName!!),
    ).get()

/** The paywall, subscription journey and purchase screens' view models and the use cases only they take. */
val purchaseViewModelModules: List<Module> = listOf(
    module {
        factory<IsSignUpAllowedUseCase> { IsSignUpAllowedUseCaseImpl(get()) }
        factory<SubscriptionStatusUseCase> { SubscriptionStatusUseCaseImpl(get()) }
        viewModel {
            PaywallViewModel(
                get(), purchaseErrorResponse(), get(), ExtendedEntitlementDialogUseCase(get(), BuildConfig.VERSION_NAME),
                get(), get(), get(), get(), get(),
            )
        }
        viewModel { JourneyViewModel(get(), getDeviceType(androidContext())) }
        viewModel {
            PurchaseViewModel2(purchaseErrorResponse(), get(), get(), get(), PurchaseRegistrationStore(), get(), get(), get())
        }
    },
)
