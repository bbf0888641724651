/*
 * Declares the Koin bindings for offline download playback and exposes them, together with the
 * player module from getPlayerModule, as one value to load. Every binding is a factory, so each
 * resolution builds a new instance and nothing here is shared. The controller's constructor
 * arguments are resolved by type from whatever modules are loaded alongside this one.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.di

import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.playerview.PlayerViewConfig
import com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers.OfflinePlayerController
import com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers.PlaybackController
import com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers.mapper.PlaybackContentMapper
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.AnalyticsPlayerCallback
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.MetadataEventsPluginFactory
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.PlaybackEventHandler
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.PlaybackEventsTracker
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.VideoIdHolder
import com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting.PlaybackReporter
import com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting.ProgressReportingPluginFactory
import com.veltavo.plus.downloads.playback.presentation.infrastructure.reporting.ProgressReportingUseCaseAdapter
import com.veltavo.plus.downloads.playback.presentation.state.di.player.getPlayerModule
import com.veltavo.plus.orientation.presentation.infrastructure.mappers.OrientationTypeMapper
import com.veltavo.plus.orientation.presentation.mappers.OrientationMapper
import com.veltavo.progress.ProgressSaver
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import org.koin.dsl.module

/**
 * The plus operator on a Koin module returns a list of modules rather than merging them, so
 * callers load the result as a list.
 */
val modules =
    module {
        // Each get() picks a binding by the parameter's declared type, so an argument whose type
        // has no loaded binding fails when this factory runs, not at startup.
        factory<PlaybackController> {
            OfflinePlayerController(
                dispatcherProvider = get(),
                playerReducer = get(),
                playerConfig = get(),
                eventAdapter = get(),
                downloadManager = get(),
                orientationMapper = get(),
                pluginFactory = get(),
                progressReporter = get(),
                mediaItemMapper = get(),
                progressUseCase = get(),
                downloadsTracker = get(),
            )
        }
        // With no type argument this is registered under PlayerViewConfig itself.
        factory {
            PlayerViewConfig()
        }
        // The explicit type argument registers only that type, so asking Koin for the implementing
        // class instead of the bound type finds nothing.
        factory<PluginRegistry> {
            PluginRegistry()
        }
        factory<OrientationMapper> {
            OrientationTypeMapper()
        }
        factory<PlayerCallback> {
            AnalyticsPlayerCallback(
                eventTracker = get(),
                connectivityProvider = get(),
            )
        }
        factory<PlaybackEventsTracker> {
            MetadataEventsPluginFactory(
                playbackMetadataProvider = get(),
                playerCallback = get(),
            )
        }
        // Being a factory, each consumer that resolves this gets its own VideoIdHolder, so any
        // value one stores is not seen by another.
        factory<PlaybackEventHandler> {
            VideoIdHolder()
        }
        factory<ProgressSaver> {
            ProgressReportingUseCaseAdapter(
                reportProgressUseCase = get(),
            )
        }
        factory<PlaybackReporter> {
            ProgressReportingPluginFactory(
                progressReportUseCase = get(),
            )
        }
        // Registered under its own concrete type.
        factory<PlaybackContentMapper> {
            PlaybackContentMapper()
        }
    } +
        getPlayerModule()
