/*
 * Collects the domain layer's Koin modules into one list: domainModule, then an inline module of
 * use case factories, then the payment status, IAP, purchase view model, consent and parental
 * controls lists appended after.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.legacy.consent.di.consentModules
import com.veltavo.plus.common.iap.data.di.iapModules
import com.veltavo.plus.monetization.status.di.paymentStatusModules
import com.veltavo.plus.parentalControls.presentation.di.parentalControlsModules
import com.veltavo.plus.presentation.di.purchaseViewModelModules
import com.veltavo.plus.domain.usecases.UserListUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The domain layer's definitions: the use cases of [domainModule] and those whose definitions
 * stand as objects in this package.
 */
val domainModules: List<Module> = listOf(
    domainModule,
    module {
        // Each of these five factories runs its definition object on every lookup, so each caller
        // gets a new instance.
        factory(definition = ConfigUseCaseDefinition)
        factory(definition = SubjectUseCaseDefinition)
        factory(definition = OtherSubjectUseCaseDefinition)
        factory(definition = UserTermsUseCaseDefinition)
        factory(definition = UserTermsUseCaseImplDefinition)
        factory { UserListUseCase(get()) }
    },
) + paymentStatusModules + iapModules + purchaseViewModelModules + consentModules + parentalControlsModules
