package com.veltavo.plus.ui.components.views.tabbed

import com.veltavo.plus.domain.usecases.TabbedPageTypeEmitter
import com.veltavo.plus.domain.usecases.TabbedPageTypeStream
import com.veltavo.plus.presentation.viewmodel.TabbedBrowseViewModel
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import com.veltavo.plus.ui.components.views.tabbed.taxonomies.MobileTabbedTaxonomiesPageViewModel
import io.reactivex.subjects.BehaviorSubject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The tabbed page's shared state: one page-type subject (search or clear) that the search screen
 * emits to and the tabs read, and the view models of the tabs and of the links row.
 */
val tabbedComponentsModule = module {
    single { BehaviorSubject.createDefault<TabbedPageTabsContainer.Event>(TabbedPageTabsContainer.Event.Clear) }
    factory { TabbedPageTypeStream(get()) }
    factory { TabbedPageTypeEmitter(get()) }
    viewModel { TabbedComponentViewModel(get(), get(), get(), get(), get()) }
    viewModel { TabbedBrowseViewModel(get(), get()) }
    // The tabbed primary page's view model: its taxonomy tabs (the pages of a link, by alias).
    viewModel { MobileTabbedTaxonomiesPageViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
