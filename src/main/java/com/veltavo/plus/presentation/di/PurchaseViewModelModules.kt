/*
 * Registers the paywall, subscription journey and purchase view models together with the use
 * cases, controller, url repository and payment provider source that they resolve. The paywall and
 * purchase view models both get the purchase error signal from purchaseErrorResponse, which always
 * opens the same Koin scope id, so both read from one scope while that scope is open. Other
 * arguments come from get() or are built inline, for example a new PurchaseRegistrationStore or a
 * use case built with the app's version name.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.newCommons.CommonsKoinComponent
import com.veltavo.newCommons.getDeviceType
import com.veltavo.plus.BuildConfig
import com.veltavo.plus.common.config.domain.usecases.ExtendedEntitlementDialogUseCase
import com.veltavo.plus.common.config.urls.data.mappers.ManageProfileUrlMapper
import com.veltavo.plus.common.config.urls.data.mappers.ShortUrlProtocolMapper
import com.veltavo.plus.common.config.urls.data.mappers.UrlProtocolMapper
import com.veltavo.plus.common.config.urls.data.repositories.AppUrlsRepository
import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository
import com.veltavo.plus.common.config.urls.domain.usecases.GetAccountManagementUrlUseCase
import com.veltavo.plus.data.SignInSharedPreference
import com.veltavo.plus.di.PaymentGatewayProviderFactory
import com.veltavo.plus.di.sharedPreferencesQualifier
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionStatusUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionStatusUseCaseImpl
import com.veltavo.plus.presentation.states.PurchaseRegistrationStore
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel
import com.veltavo.plus.presentation.providers.PaymentProviderSource
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel2
import com.veltavo.plus.presentation.viewmodel.SubscriptionPurchaseViewModel
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCaseImpl
import com.veltavo.plus.subscription.journey.controllers.PurchaseController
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
        // A factory definition, so each injection gets a new use case instance.
        factory<IsSignUpAllowedUseCase> { IsSignUpAllowedUseCaseImpl(get()) }
        // This is also a factory, so each injection gets a new instance.
        factory<SubscriptionStatusUseCase> { SubscriptionStatusUseCaseImpl(get()) }
        // A Koin viewModel definition, so each ViewModelStore owner gets its own instance.
        viewModel {
            // ExtendedEntitlementDialogUseCase is built here with the BuildConfig version name, so
            // the version string reaches no other definition.
            PaywallViewModel(
                get(), purchaseErrorResponse(), get(), ExtendedEntitlementDialogUseCase(get(), BuildConfig.VERSION_NAME),
                get(), get(), get(), get(), get(),
            )
        }
        // The device type is read from the Android context when the view model is created. It is
        // not read again later.
        viewModel { JourneyViewModel(get(), getDeviceType(androidContext())) }
        // Each injection builds a new controller from the single dependency that get() resolves.
        factory { PurchaseController(get()) }
        // The purchase view model shares the error signal scope with the paywall.
        viewModel {
            // Each view model instance gets its own new PurchaseRegistrationStore, so registration
            // state is not shared between screens.
            PurchaseViewModel2(purchaseErrorResponse(), get(), get(), get(), PurchaseRegistrationStore(), get(), get(), get())
        }
        // The account's web pages from the loaded config (account management, manage profile).
        factory<UrlsRepository> {
            // One UrlProtocolMapper instance is used twice: it is passed to the repository
            // directly and also wrapped by ManageProfileUrlMapper.
            val urlProtocolMapper = UrlProtocolMapper()
            // The repository's other mappers are built new on each resolution.
            AppUrlsRepository(get(), get(), urlProtocolMapper, ShortUrlProtocolMapper(), ManageProfileUrlMapper(urlProtocolMapper))
        }
        // The first commit's di/PresentationModule definition (that module is on no list yet).
        factory<PaymentProviderSource> { PaymentGatewayProviderFactory(this, it) }
        // The subscription state of the manage account and missing entitlement screens and the player's overlays.
        viewModel {
            // SignInSharedPreference wraps the shared preferences bound under
            // sharedPreferencesQualifier. That qualifier is required here because the unqualified
            // get() resolves a different definition.
            SubscriptionPurchaseViewModel(
                SignInSharedPreference(get(sharedPreferencesQualifier)), get(), get(), get(),
                GetAccountManagementUrlUseCase(get()), get(), get(), get(),
            )
        }
    },
)
