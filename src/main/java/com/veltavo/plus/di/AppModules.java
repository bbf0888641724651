package com.veltavo.plus.di;

import java.util.List;

import com.veltavo.plus.components.presentation.state.di.buttons.mappers.ButtonsMapperModule;
import com.veltavo.plus.components.presentation.state.di.progress.mappers.ProgressMappersModule;
import com.veltavo.plus.components.presentation.state.di.ratings.mappers.RatingsMappersModule;
import com.veltavo.plus.components.presentation.state.di.text.mappers.TextMappersModule;
import com.veltavo.plus.compositions.cards.presentation.state.show.di.episode.mappers.EpisodeMappersModule;
import com.veltavo.plus.compositions.cards.presentation.state.show.di.show.mappers.MappersModuleKt;
import com.veltavo.plus.compositions.headers.presentation.state.di.HeaderStateModule;
import com.veltavo.plus.compositions.snackbars.presentation.viewmodels.di.SnackBarViewModelModules;
import com.veltavo.plus.compositions.toolbars.presentation.state.di.downloads.DownloadsToolbarModule;
import com.veltavo.plus.downloads.cards.presentation.state.di.CardStateModule;
import com.veltavo.plus.downloads.events.presentation.adapter.di.EventsAdapterModule;
import com.veltavo.plus.downloads.home.presentation.viewmodels.di.HomeViewModelModules;
import com.veltavo.plus.downloads.infosheet.presentation.state.di.InfoSheetDi;
import com.veltavo.plus.downloads.navigation.presentation.viewmodels.di.DownloadsNavigationViewModelModule;
import com.veltavo.plus.downloads.playback.presentation.viewmodels.di.PlaybackViewModelModules;
import com.veltavo.plus.downloads.settings.home.presentation.viewmodels.di.ViewModelModuleKt;
import com.veltavo.plus.downloads.settings.navigation.presentation.viewmodel.di.NavigationViewModelModule;
import com.veltavo.plus.downloads.videos.presentation.viewmodels.di.VideoViewModelsModulesKt;

import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;

public final class AppModules {
    static {
        // Each plus call builds a new list with the given modules appended, so the final list
        // keeps exactly this order; reorder the calls only if no later module relies on an earlier
        // one.
        List<Module> modules3 = CollectionsKt.plus(HomeViewModelModules.getViewModelModules(), ViewModelModuleKt.getViewModelModule());
        List<Module> modules4 = CollectionsKt.plus(modules3, DownloadsNavigationViewModelModule.getModules());
        List<Module> modules5 = CollectionsKt.plus(modules4, NavigationViewModelModule.getViewModelModules());
        List<Module> modules6 = CollectionsKt.plus(modules5, PlaybackViewModelModules.getPlaybackViewModelModules());
        List<Module> modules7 = CollectionsKt.plus(modules6, HeaderStateModule.getModule());
        List<Module> modules8 = CollectionsKt.plus(modules7, CardStateModule.getCardStateModule());
        List<Module> modules9 = CollectionsKt.plus(modules8, DownloadsToolbarModule.getModule());
        List<Module> modules10 = CollectionsKt.plus(modules9, ButtonsMapperModule.getModule());
        List<Module> modules11 = CollectionsKt.plus(modules10, TextMappersModule.getModule());
        List<Module> modules12 = CollectionsKt.plus(modules11, MappersModuleKt.getModule());
        List<Module> modules13 = CollectionsKt.plus(modules12, RatingsMappersModule.getModule());
        List<Module> modules14 = CollectionsKt.plus(modules13, EpisodeMappersModule.getModule());
        List<Module> modules15 = CollectionsKt.plus(modules14, VideoViewModelsModulesKt.getVideoViewModelsModules());
        List<Module> modules16 = CollectionsKt.plus(modules15, SnackBarViewModelModules.getModules());
        List<Module> modules17 = CollectionsKt.plus(modules16, EventsAdapterModule.getEventsAdapterModule());
        List<Module> modules18 = CollectionsKt.plus(modules17, InfoSheetDi.getInfoSheetModule());
        List<Module> modules19 = CollectionsKt.plus(modules18, ProgressMappersModule.getProgressModule());
        // Assigned once during class initialization; every caller of getModules sees the same list
        // instance.
        modules = modules19;
    }
    
    /**
     * Declared after the static block, which is legal because the block only assigns it; reading
     * it there would be a compile error.
     */
    public static final List<Module> modules;
    
    
    /**
     * Returns the shared list, so callers must not modify it if it turns out to be mutable.
     */
    public static final List<Module> getModules() {
        return AppModules.modules;
    }
}
