/*
 * Registers the header state mappers with Koin, and factory definitions build a fresh mapper on
 * each resolution.
 */
@file:JvmName("HeaderStateModule")

package com.veltavo.plus.compositions.headers.presentation.state.di

import com.veltavo.plus.compositions.headers.presentation.state.profile.mappers.ProfileHeaderStateMapper
import com.veltavo.plus.compositions.headers.presentation.state.section.mappers.SeasonSectionHeaderStateMapper
import com.veltavo.plus.compositions.headers.presentation.state.section.mappers.SectionHeaderStateMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Fixes the Java getter name, so Java code reads this module through
 * HeaderStateModule.getModule().
 */
@get:JvmName("getModule")
val headerStateModule: Module = module {
    factory { ProfileHeaderStateMapper(imageLoaderStateMapper = get()) }
    factory { SectionHeaderStateMapper() }
    // Here get() resolves the constructor's one argument by its type, so a missing definition
    // fails when the mapper is resolved.
    factory { SeasonSectionHeaderStateMapper(get()) }
}
