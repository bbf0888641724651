package com.veltavo.plus.profile.data

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mediators.ProfileMediator
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.mappers.ProfileEntityMapper
import com.veltavo.plus.profile.data.mappers.ProfileErrorMapper
import com.veltavo.plus.profile.data.mappers.ProfileToEntityMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The profile data layer: the ProfileApi over the stored profiles (the app database's ProfileDao, in
 * DataModule), with the three mappers the data source takes, told apart by their qualifiers, and the
 * mediator that says whether the stored profiles need a sync.
 */
object ProfileDataModule {
    @JvmStatic
    fun profileListMapperQualifier(): Qualifier = named("profileListMapper")

    @JvmStatic
    fun profileMapperQualifier(): Qualifier = named("profileMapper")

    @JvmStatic
    fun profileCreationMapperQualifier(): Qualifier = named("profileCreationMapper")

    @JvmStatic
    val module: Module = module {
        factory<Mapper<*, *>>(profileListMapperQualifier()) { ProfileEntityMapper() }
        factory<Mapper<*, *>>(profileMapperQualifier()) { ProfileToEntityMapper() }
        factory<Mapper<*, *>>(profileCreationMapperQualifier()) { ProfileErrorMapper() }
        factory<ProfileApi> { ProfileDataSourceFactory(this, it) }
        factory<ProfileMediator>(definition = ProfileMediatorFactory)
    }
}
