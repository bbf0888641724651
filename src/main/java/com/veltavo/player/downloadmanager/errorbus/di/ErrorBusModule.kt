/*
 * Builds a Koin module that registers the download error bus bindings.
 */
package com.veltavo.player.downloadmanager.errorbus.di

import org.koin.core.module.Module
import org.koin.dsl.module

internal fun createModule(): Module = module { DownloadErrorBusModuleDefinition() }
