/*
 * Koin module built by applying QualityStateModuleDefinition to a fresh module.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.di

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(moduleDeclaration = QualityStateModuleDefinition)
