package com.veltavo.plus.di

import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.di.qualifiers.navigateToAccountQualifier
import com.veltavo.plus.di.qualifiers.navigateToSettingsQualifier
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's own definitions that no other module list holds: the launcher's state, shared by the
 * splash activity and its fragments, and the navigation flags that a screen raises and the
 * application answers by opening the account or download settings screen, and the sign-in state
 * use cases the screens read.
 */
val appModules: List<Module> = listOf(
    module {
        viewModel { SplashViewModel() }
        single(navigateToAccountQualifier) { MutableStateFlow(false) }
        single(navigateToSettingsQualifier) { MutableStateFlow(false) }
        factory { GetUserLoginStateUseCase(get()) }
        factory { ObserveUserLoginStateUseCase(get()) }
    },
)
