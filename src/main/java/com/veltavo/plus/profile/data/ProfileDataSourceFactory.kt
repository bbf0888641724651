/*
 * Builds the ProfileApi implementation for Koin. When invoked with a scope, it resolves the
 * profile DAO, three mappers and an ErrorReporter, and hands them to ProfileRepository. All three
 * mappers share the Mapper class, so only the qualifiers from ProfileDataModule decide which
 * mapper fills which constructor slot. The parameters holder is never read.
 */
package com.veltavo.plus.profile.data

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.daos.ProfileDao
import com.veltavo.plus.profile.data.datasource.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileDataSourceFactory : Function2<Scope, ParametersHolder, ProfileApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileApi {
        val profileDao = scope.get<ProfileDao>(ProfileDao::class, null, null)
        // Each lookup is keyed by a different qualifier because an unqualified Mapper lookup could
        // not tell the three registrations apart.
        val profileListMapper = scope.get<Mapper<*, *>>(Mapper::class, ProfileDataModule.profileListMapperQualifier(), null)
        val profileMapper = scope.get<Mapper<*, *>>(Mapper::class, ProfileDataModule.profileMapperQualifier(), null)
        val profileCreationMapper = scope.get<Mapper<*, *>>(Mapper::class, ProfileDataModule.profileCreationMapperQualifier(), null)
        // Generic types are erased at runtime, so these casts always succeed. A mapper registered
        // under the wrong qualifier only surfaces as a ClassCastException once the repository
        // calls it.
        @Suppress("UNCHECKED_CAST")
        return ProfileRepository(profileDao, profileListMapper as Mapper<com.veltavo.plus.profile.data.models.Profile, com.veltavo.plus.business.profile.data.models.Profile>, profileMapper as Mapper<com.veltavo.plus.business.profile.data.models.Profile, com.veltavo.plus.profile.data.models.Profile>, profileCreationMapper as Mapper<Throwable, com.veltavo.plus.business.profile.data.models.ProfileError>, scope.get<com.veltavo.plus.reporting.api.ErrorReporter>(com.veltavo.plus.reporting.api.ErrorReporter::class, null, null))
    }
}
