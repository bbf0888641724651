/*
 * Registers the PIN request view model with Koin, handing the scope and creation parameters to its
 * factory.
 */
package com.veltavo.plus.parentalControls.presentation.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ParentalControlsModule {

    fun Module.defineModule() {
        viewModel { RequestPinViewModelFactory.instance(this, it) }
    }
}
