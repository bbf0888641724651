/*
 * Registers the payment-status data sources, repositories, config persistence and failed-payment
 * mediator in Koin, and bundles them with the failed-payment data and domain registrations into
 * one module. StatusDataModule is a function over a Module, so paymentStatusModules applies it and
 * the two failed-payment modules in turn to the same module block. Each get() is resolved at
 * lookup time, so a binding from one of them can satisfy another's constructor regardless of
 * registration order. In StatusDataModule every binding is a factory, built anew on each lookup,
 * except the config persistence.
 */
package com.veltavo.plus.monetization.status.di

import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.plus.config.data.api.persistence.ApiConfigMemoryPersistence
import com.veltavo.plus.config.data.api.persistence.ApiConfigPersistence
import com.veltavo.plus.config.data.api.servants.VersionServant
import com.veltavo.plus.monetization.failed.payment.data.di.FailedPaymentDataModule
import com.veltavo.plus.monetization.failed.payment.persistence.mediators.PaymentFailedMediator
import com.veltavo.plus.monetization.failed.payment.domain.di.FailedPaymentDomainModule
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentFlagLocalDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.PaymentStatusRemoteDataSource
import com.veltavo.plus.monetization.status.data.api.datasources.SonicPaymentStatusSource
import com.veltavo.plus.monetization.status.data.mappers.PaymentStatusDetailsMapper
import com.veltavo.plus.monetization.status.data.mappers.PaymentStatusMapper
import com.veltavo.plus.monetization.status.data.mappers.SonicPaymentStatusMapper
import com.veltavo.plus.monetization.status.data.persistence.datasources.BannerConsumedCacheDataSourceImpl
import com.veltavo.plus.monetization.status.data.persistence.datasources.DialogConsumedCacheDataSourceImpl
import com.veltavo.plus.monetization.status.data.persistence.datasources.PaymentStatusCacheDataSourceImpl
import com.veltavo.plus.monetization.status.data.repositories.FailedPaymentBannerConsumedRepositoryImpl
import com.veltavo.plus.monetization.status.data.repositories.FailedPaymentDialogConsumedRepositoryImpl
import com.veltavo.plus.monetization.status.data.repositories.PaymentStatusRepositoryImpl
import com.veltavo.plus.monetization.status.domain.repositories.AutoRenewRepository
import com.veltavo.plus.monetization.status.domain.repositories.FailedPaymentRepository
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import com.veltavo.plus.monetization.status.data.network.datasources.PaymentStatusRemoteDataSource as PaymentStatusNetworkDataSource

/**
 * The payment status data layer: the backend's status, its cached details and the consumed flags of
 * the failed-payment banner and dialog, the status repository under [StatusDiQualifiers], and the
 * failed-payment decorator and use cases built on it, with the mediator that decides whether a
 * failed payment applies (the stored config's features section, the user and the active profile).
 */
object StatusDataModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The interface types here are bound by type alone, so each can have only this one
        // unqualified implementation in the graph. The banner and dialog consumed-flag caches back
        // the two flag sources. The interface named PaymentStatusRemoteDataSource is backed by the
        // cache implementation, while the network class, imported under the alias
        // PaymentStatusNetworkDataSource, backs SonicPaymentStatusSource.
        module.factory<PaymentFlagDataSource> { DialogConsumedCacheDataSourceImpl(get()) }
        module.factory<PaymentFlagLocalDataSource> { BannerConsumedCacheDataSourceImpl(get()) }
        module.factory<PaymentStatusRemoteDataSource> { PaymentStatusCacheDataSourceImpl(get()) }
        module.factory<SonicPaymentStatusSource> { PaymentStatusNetworkDataSource(get()) }
        module.factory<AutoRenewRepository> { FailedPaymentDialogConsumedRepositoryImpl(get()) }
        module.factory<FailedPaymentRepository> { FailedPaymentBannerConsumedRepositoryImpl(get()) }
        // A single, so every component that asks for ApiConfigPersistence shares one in-memory
        // instance; a factory would hand each its own.
        module.single<ApiConfigPersistence> { ApiConfigMemoryPersistence() }
        module.factory { VersionServant() }
        // The mediator's six constructor arguments are all resolved by type from the graph.
        module.factory<FailedPaymentMediator> { PaymentFailedMediator(get(), get(), get(), get(), get(), get()) }
        // Bound under the status qualifier, so this repository is found only by a lookup that
        // names the qualifier, and it leaves the unqualified PaymentStatusRepository type free for
        // another binding. Its three mappers are created here rather than taken from the graph,
        // while its other five arguments come from get().
        module.factory<PaymentStatusRepository>(StatusDiQualifiers.statusQualifier()) {
            PaymentStatusRepositoryImpl(
                get(), get(), get(), get(),
                PaymentStatusDetailsMapper(), SonicPaymentStatusMapper(), PaymentStatusMapper(),
                get(),
            )
        }
    }
}

val paymentStatusModules: List<Module> = listOf(
    module {
        // All three calls register into this same module, so their definitions form one graph
        // unit.
        StatusDataModule(this)
        FailedPaymentDataModule(this)
        FailedPaymentDomainModule(this)
    },
)
