/*
 * Koin module that builds a MainViewModel through Koin's viewModel factory, taking no injected
 * dependencies.
 */
package com.veltavo.plus.common.presentation.main.viewmodels.di

import com.veltavo.plus.common.presentation.main.viewmodels.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel {
        MainViewModel()
    }
}
