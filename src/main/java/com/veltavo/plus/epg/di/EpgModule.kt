/*
 * Declares one shared interactor built on the Context Koin was started with, plus the guide's view
 * models, of which only EpgViewModel takes arguments.
 */
package com.veltavo.plus.epg.di

import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.epg.interactor.EpgInteractor
import com.veltavo.plus.epg.interactor.EpgInteractorImpl
import com.veltavo.plus.epg.presentation.viewmodels.DayViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgFocusViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgPositionViewModel
import com.veltavo.plus.epg.presentation.viewmodels.EpgViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The guide's definitions: its factories for the page engine and the view models of its pages and rows. */
val epgModule = module {
    single<EpgInteractor> { EpgInteractorImpl(androidContext()) }
    viewModel {
        // Slot width in pixels for the current density, from the same dimen EpgInteractorImpl
        // hands to the channel rows.
        EpgViewModel(
            androidContext().resources.getDimensionPixelSize(R.dimen.epg_time_slot_width),
            androidContext().getString(R.string.today),
        )
    }
    viewModel { EpgPositionViewModel() }
    viewModel { EpgFocusViewModel() }
    viewModel { DayViewModel() }
}
