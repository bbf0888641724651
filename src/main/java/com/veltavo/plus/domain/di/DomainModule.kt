/*
 * Registers two use cases as Koin factories, so each injection builds a fresh instance.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import com.veltavo.plus.domain.usecases.PaywallTextUseCase
import com.veltavo.plus.domain.usecases.UserProfilesWithPinUseCase
import org.koin.dsl.module

val domainModule = module {

    factory {
        PaywallTextUseCase(
            get(),
            get()
        )
    }

    // Bound as ProfileListUseCase, so requests for that type receive this class.
    factory<ProfileListUseCase> {
        UserProfilesWithPinUseCase(
            get(),
            get()
        )
    }
}
