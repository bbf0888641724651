/*
 * Builds one Koin module list a single time, when the class is first initialized, by chaining the
 * module groups for the downloads, settings, playback and shared UI-state screens. Each getter's
 * result is appended with Kotlin's CollectionsKt.plus, which returns a new list and leaves its
 * input unchanged. That is why the local variable is reassigned at every step. The finished list
 * is published once through the static final field and read back through getModules.
 */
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
        // Seeds the list with the home view-model modules, then the settings-home view-model
        // module. Every later step appends after these, so the final list keeps the exact order of
        // the calls written here.
        List<Module> appModules = CollectionsKt.plus(HomeViewModelModules.getViewModelModules(), ViewModelModuleKt.getViewModelModule());
        appModules = CollectionsKt.plus(appModules, DownloadsNavigationViewModelModule.getModules());
        appModules = CollectionsKt.plus(appModules, NavigationViewModelModule.getViewModelModules());
        appModules = CollectionsKt.plus(appModules, PlaybackViewModelModules.getPlaybackViewModelModules());
        appModules = CollectionsKt.plus(appModules, HeaderStateModule.getModule());
        appModules = CollectionsKt.plus(appModules, CardStateModule.getCardStateModule());
        appModules = CollectionsKt.plus(appModules, DownloadsToolbarModule.getModule());
        appModules = CollectionsKt.plus(appModules, ButtonsMapperModule.getModule());
        appModules = CollectionsKt.plus(appModules, TextMappersModule.getModule());
        appModules = CollectionsKt.plus(appModules, MappersModuleKt.getModule());
        appModules = CollectionsKt.plus(appModules, RatingsMappersModule.getModule());
        appModules = CollectionsKt.plus(appModules, EpisodeMappersModule.getModule());
        appModules = CollectionsKt.plus(appModules, VideoViewModelsModulesKt.getVideoViewModelsModules());
        appModules = CollectionsKt.plus(appModules, SnackBarViewModelModules.getModules());
        appModules = CollectionsKt.plus(appModules, EventsAdapterModule.getEventsAdapterModule());
        appModules = CollectionsKt.plus(appModules, InfoSheetDi.getInfoSheetModule());
        appModules = CollectionsKt.plus(appModules, ProgressMappersModule.getProgressModule());
        // Java allows this assignment to the final field before its textual declaration, but
        // reading modules here would be an illegal forward reference. Because the assignment runs
        // in the static block, the list is built once, under the JVM's class-initialization lock,
        // before any caller can see the field.
        modules = appModules;
    }
    
    /**
     * The final reference is assigned exactly once, in the static block, so every reader sees the
     * same list instance that the last plus call returned.
     */
    public static final List<Module> modules;
    
    
    /**
     * Returns the shared list built during class initialization without copying it, so every call
     * yields the same instance.
     */
    public static final List<Module> getModules() {
        return AppModules.modules;
    }
}
