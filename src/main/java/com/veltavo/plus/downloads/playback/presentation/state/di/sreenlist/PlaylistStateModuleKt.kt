/*
 * Wraps the playlist factory registrations in a Koin module for loading.
 */
package com.veltavo.plus.downloads.playback.presentation.state.di.sreenlist

import org.koin.dsl.module

val playlistStateModule = module(moduleDeclaration = PlaylistModuleDefinition)
