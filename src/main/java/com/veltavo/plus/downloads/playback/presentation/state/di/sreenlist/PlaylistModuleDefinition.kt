/*
 * Declares, through Koin, how to build the playlist reducer and the chain of mappers beneath it,
 * each registered as a factory so every request yields a new instance. Each factory object
 * receives the resolving Scope and pulls its constructor arguments from it by type, which in turn
 * runs the factories for those dependencies. The chain runs from the reducer through
 * PlaylistCardMapper, PlaylistMetadataMapper and PlaylistEntryMapper down to leaf mappers for
 * titles, timestamps, progress, assets and images. DispatcherProvider, EpisodeTextMapper,
 * DownloadImageMapper and ProgressMapper are requested but not declared in this object, so the
 * container must also load modules that provide them.
 */
package com.veltavo.plus.downloads.playback.presentation.state.di.sreenlist

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.components.presentation.state.progress.mappers.ProgressMapper
import com.veltavo.plus.components.presentation.state.text.episode.mappers.EpisodeTextMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleTextFallbackMapper
import com.veltavo.plus.components.presentation.state.text.title.mappers.TitleTextMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.PlaylistReducer
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.PlaylistReducerImpl
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.DownloadsThumbnailStateMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistAssetMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistCardMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistDefaultMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistEntryMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistImageMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistCardMapper2
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistMetadataMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistProgressMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.TimeStampStateMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.VideoCardMetadataMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers the playlist reducer and its mappers as factories.
 */
internal object PlaylistModuleDefinition : Function1<Module, Unit> {

    /**
     * Each object is passed as a definition because it is a Function2 of Scope and
     * ParametersHolder, the shape Koin takes for a definition. The order of these calls does not
     * affect resolution, because Koin looks up dependencies only when an instance is requested, so
     * a factory may ask for a type registered further down.
     */
    override fun invoke(module: Module) {
        module.factory<PlaylistReducer>(definition = PlaylistReducerFactory)
        module.factory<PlaylistCardMapper2>(definition = PlaylistSimpleMapperFactory)
        module.factory<PlaylistCardMapper>(definition = PlaylistCardMapperFactory)
        module.factory<PlaylistMetadataMapper>(definition = PlaylistItemMapperFactory)
        module.factory<PlaylistEntryMapper>(definition = PlaylistMetadataMapperFactory)
        module.factory<VideoCardMetadataMapper>(definition = VideoCardMetadataMapperFactory)
        module.factory<TitleTextMapper>(definition = TitleTextMapperFactory)
        module.factory<TitleTextFallbackMapper>(definition = TitleTextFallbackMapperFactory)
        module.factory<TimeStampStateMapper>(definition = PlaylistTextMapperFactory)
        module.factory<PlaylistDefaultMapper>(definition = PlaylistDefaultMapperFactory)
        module.factory<PlaylistProgressMapper>(definition = PlaylistProgressMapperFactory)
        module.factory<PlaylistAssetMapper>(definition = PlaylistAssetMapperFactory)
        module.factory<DownloadsThumbnailStateMapper>(definition = PlaylistStateMapperFactory)
        module.factory<PlaylistImageMapper>(definition = PlaylistImageMapperFactory)
    }

    /**
     * Because every definition here is a factory, each reducer built gets its own freshly created
     * mapper tree rather than sharing mapper instances with other reducers.
     */
    object PlaylistReducerFactory : Function2<Scope, ParametersHolder, PlaylistReducer> {

        /**
         * The null qualifier and null parameters in each get select the default, unqualified
         * binding of the type. The params argument is ignored here and in every other factory in
         * this object, so parameters supplied at injection time have no effect.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistReducer {
            // Argument order must match the PlaylistReducerImpl constructor: card mapper, metadata
            // mapper, dispatcher provider. DispatcherProvider is not declared here and has to come
            // from another loaded module.
            return PlaylistReducerImpl(
                scope.get<PlaylistCardMapper>(
                    PlaylistCardMapper::class,
                    null,
                    null),
                scope.get<PlaylistCardMapper2>(
                    PlaylistCardMapper2::class,
                    null,
                    null),
                scope.get<DispatcherProvider>(
                    DispatcherProvider::class,
                    null,
                    null)
            )
        }
    }

    /**
     * PlaylistCardMapper2 is built with no dependencies and is only requested by the reducer
     * factory above.
     */
    object PlaylistSimpleMapperFactory : Function2<Scope, ParametersHolder, PlaylistCardMapper2> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistCardMapper2 {
            return PlaylistCardMapper2()
        }
    }

    object PlaylistCardMapperFactory : Function2<Scope, ParametersHolder, PlaylistCardMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistCardMapper {
            // Resolving this mapper pulls in PlaylistMetadataMapper, and through it the entire
            // metadata and image chain below.
            return PlaylistCardMapper(
                scope.get<PlaylistMetadataMapper>(
                    PlaylistMetadataMapper::class,
                    null,
                    null)
            )
        }
    }

    /**
     * Produces PlaylistMetadataMapper, the type PlaylistCardMapperFactory asks for, by handing it
     * a PlaylistEntryMapper.
     */
    object PlaylistItemMapperFactory : Function2<Scope, ParametersHolder, PlaylistMetadataMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistMetadataMapper {
            return PlaylistMetadataMapper(
                scope.get<PlaylistEntryMapper>(
                    PlaylistEntryMapper::class,
                    null,
                    null)
            )
        }
    }

    /**
     * Produces PlaylistEntryMapper, where the chain splits into a text and metadata branch
     * (VideoCardMetadataMapper) and an image branch (DownloadsThumbnailStateMapper).
     */
    object PlaylistMetadataMapperFactory : Function2<Scope, ParametersHolder, PlaylistEntryMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistEntryMapper {
            return PlaylistEntryMapper(
                scope.get<VideoCardMetadataMapper>(
                    VideoCardMetadataMapper::class,
                    null,
                    null),
                scope.get<DownloadsThumbnailStateMapper>(
                    DownloadsThumbnailStateMapper::class,
                    null,
                    null)
            )
        }
    }

    object VideoCardMetadataMapperFactory : Function2<Scope, ParametersHolder, VideoCardMetadataMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): VideoCardMetadataMapper {
            // The widest node in the tree: its five arguments are positional and follow the
            // VideoCardMetadataMapper constructor order. Of these, only EpisodeTextMapper must
            // come from another module; the other four are bound in this object.
            return VideoCardMetadataMapper(
                scope.get<TitleTextMapper>(
                    TitleTextMapper::class,
                    null,
                    null),
                scope.get<EpisodeTextMapper>(
                    EpisodeTextMapper::class,
                    null,
                    null),
                scope.get<TimeStampStateMapper>(
                    TimeStampStateMapper::class,
                    null,
                    null),
                scope.get<PlaylistProgressMapper>(
                    PlaylistProgressMapper::class,
                    null,
                    null),
                scope.get<PlaylistAssetMapper>(
                    PlaylistAssetMapper::class,
                    null,
                    null)
            )
        }
    }

    object TitleTextMapperFactory : Function2<Scope, ParametersHolder, TitleTextMapper> {

        /**
         * TitleTextMapper is a leaf with no dependencies; VideoCardMetadataMapperFactory is the
         * factory here that requests it.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): TitleTextMapper {
            return TitleTextMapper()
        }
    }

    object TitleTextFallbackMapperFactory : Function2<Scope, ParametersHolder, TitleTextFallbackMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): TitleTextFallbackMapper {
            // TitleTextFallbackMapper is likewise built with no arguments, and resolving it does
            // not trigger any other factory.
            return TitleTextFallbackMapper()
        }
    }

    object PlaylistTextMapperFactory : Function2<Scope, ParametersHolder, TimeStampStateMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): TimeStampStateMapper {
            // Produces TimeStampStateMapper on top of a fresh PlaylistDefaultMapper, so building
            // one resolves the no-argument factory below.
            return TimeStampStateMapper(
                scope.get<PlaylistDefaultMapper>(
                    PlaylistDefaultMapper::class,
                    null,
                    null)
            )
        }
    }

    object PlaylistDefaultMapperFactory : Function2<Scope, ParametersHolder, PlaylistDefaultMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistDefaultMapper {
            return PlaylistDefaultMapper()
        }
    }

    /**
     * DownloadImageMapper is requested by this factory and three others. Whether they share one
     * instance depends on how its own module declares it, not on anything in this object.
     */
    object PlaylistProgressMapperFactory : Function2<Scope, ParametersHolder, PlaylistProgressMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistProgressMapper {
            return PlaylistProgressMapper(
                scope.get<DownloadImageMapper>(
                    DownloadImageMapper::class,
                    null,
                    null)
            )
        }
    }

    object PlaylistAssetMapperFactory : Function2<Scope, ParametersHolder, PlaylistAssetMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistAssetMapper {
            // PlaylistAssetMapper depends on the same DownloadImageMapper type as the progress and
            // image mappers, resolved separately for each one.
            return PlaylistAssetMapper(
                scope.get<DownloadImageMapper>(
                    DownloadImageMapper::class,
                    null,
                    null)
            )
        }
    }

    object PlaylistStateMapperFactory : Function2<Scope, ParametersHolder, DownloadsThumbnailStateMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): DownloadsThumbnailStateMapper {
            // Combines DownloadImageMapper, PlaylistImageMapper and ProgressMapper, so building it
            // also runs PlaylistImageMapperFactory. ProgressMapper must be supplied by another
            // module, or this resolution fails and takes the whole reducer request with it.
            return DownloadsThumbnailStateMapper(
                scope.get<DownloadImageMapper>(
                    DownloadImageMapper::class,
                    null,
                    null),
                scope.get<PlaylistImageMapper>(
                    PlaylistImageMapper::class,
                    null,
                    null),
                scope.get<ProgressMapper>(
                    ProgressMapper::class,
                    null,
                    null)
            )
        }
    }

    object PlaylistImageMapperFactory : Function2<Scope, ParametersHolder, PlaylistImageMapper> {

        override fun invoke(scope: Scope, params: ParametersHolder): PlaylistImageMapper {
            // PlaylistImageMapper is the deepest node of the image branch and needs only
            // DownloadImageMapper.
            return PlaylistImageMapper(
                scope.get<DownloadImageMapper>(
                    DownloadImageMapper::class,
                    null,
                    null)
            )
        }
    }
}
