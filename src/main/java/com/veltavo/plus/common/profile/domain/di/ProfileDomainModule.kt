/*
 * Registers the profile domain use cases in a Koin module, binding each interface to one
 * implementation. Every binding is a factory, so each injection builds a new instance. Constructor
 * arguments come from the same graph through get(), so repositories and sync must be resolvable
 * there when a use case is first requested.
 */
package com.veltavo.plus.common.profile.domain.di

import com.veltavo.plus.common.profile.domain.usecases.ActiveProfileIdUseCase
import com.veltavo.plus.common.profile.domain.usecases.AgeRestrictionUseCase
import com.veltavo.plus.common.profile.domain.usecases.AgeRestrictionUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.ClearAgeRestrictedUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.ProfileFlowUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.ProfileIdFlowUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileIdUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.ProfileUnitUseCase
import com.veltavo.plus.common.profile.domain.usecases.SaveProfileUseCase
import com.veltavo.plus.common.profile.domain.usecases.SaveProfileUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCase
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCaseImpl
import com.veltavo.plus.profile.domain.ProfileSyncUseCase

import org.koin.core.module.Module

object ProfileDomainModule {

    /**
     * Adds definitions to the module the caller passes in rather than creating one, so it must run
     * while that module is being assembled.
     */
    fun defineModule(module: Module) {
        module.factory<UpdateProfileUseCase> {
            UpdateProfileUseCaseImpl(
                profileRepository = get(),
                profileSync = get()
            )
        }

        // Bound under its concrete type, with three arguments resolved by type; the
        // UpdateProfileUseCase factory above depends on this binding.
        module.factory { ProfileSyncUseCase(get(), get(), get()) }

        module.factory<ProfileIdFlowUseCase> {
            ProfileFlowUseCaseImpl(profileRepository = get())
        }

        module.factory<ActiveProfileIdUseCase> {
            ProfileIdUseCaseImpl(profileRepository = get())
        }

        module.factory<SaveProfileUseCase> {
            SaveProfileUseCaseImpl(profileRepository = get())
        }

        module.factory<AgeRestrictionUseCase> {
            AgeRestrictionUseCaseImpl(ageRestrictedProfileRepository = get())
        }

        // Anything injecting the general ProfileUnitUseCase gets the implementation that clears
        // the stored age restriction.
        module.factory<ProfileUnitUseCase> {
            ClearAgeRestrictedUseCaseImpl(ageRestrictedProfileRepository = get())
        }
    }
}
