package com.veltavo.plus.ui.components.views.tabbed

import com.veltavo.plus.data.di.DataQualifiers
import com.veltavo.plus.domain.apppreferences.AppFlagProviderImpl
import com.veltavo.plus.domain.usecases.FavoriteToggleObserverUseCase
import com.veltavo.plus.domain.usecases.FlagDisableUseCase
import com.veltavo.plus.domain.usecases.TabbedPageTypeEmitter
import com.veltavo.plus.domain.usecases.TabbedPageTypeStream
import com.veltavo.plus.presentation.viewmodel.TabbedBrowseViewModel
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.MobileTabbedTaxonomiesPageViewModel
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The tabbed page's shared state: one page-type subject (search or clear) that the search screen
 * emits to and the tabs read, and the view models of the tabs and of the links row; and the home
 * tabbed page's (TabbedPrimaryPageViewHolder's) taxonomies view model, with the favourite-toggle
 * subject it observes.
 */
val tabbedComponentsModule = module {
    single { BehaviorSubject.createDefault<TabbedPageTabsContainer.Event>(TabbedPageTabsContainer.Event.Clear) }
    factory { TabbedPageTypeStream(get()) }
    factory { TabbedPageTypeEmitter(get()) }
    viewModel { TabbedComponentViewModel(get(), get(), get(), get(), get()) }
    viewModel { TabbedBrowseViewModel(get(), get()) }
    single(named("favoriteToggle")) { PublishSubject.create<Unit>() }
    viewModel {
        MobileTabbedTaxonomiesPageViewModel(
            get(), get(), FlagDisableUseCase(get(DataQualifiers.subjectQualifier())),
            FavoriteToggleObserverUseCase(get(named("favoriteToggle"))), get(), get(), get(),
            AppFlagProviderImpl(get()), get(), get(),
        )
    }
}
