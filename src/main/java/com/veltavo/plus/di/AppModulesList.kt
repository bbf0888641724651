package com.veltavo.plus.di

import androidx.preference.PreferenceManager
import com.veltavo.plus.business.profile.domain.usecases.GetActiveProfile
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPromotionEnabledUseCase
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.common.user.domain.usecases.GetUserNameUseCase
import com.veltavo.plus.data.DataCache
import com.veltavo.plus.data.FavoritesRepository
import com.veltavo.plus.di.qualifiers.navigateToAccountQualifier
import com.veltavo.plus.di.qualifiers.navigateToSettingsQualifier
import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import com.veltavo.plus.domain.usecases.featureflags.AsyncCollectionsUseCase
import com.veltavo.plus.infrastructure.mappers.ClientPlatformMapper
import com.veltavo.plus.launch.data.persistence.api.LaunchStateDataSource
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's own definitions that no other module list holds: the launcher's state, shared by the
 * splash activity and its fragments, and the navigation flags that a screen raises and the
 * application answers by opening the account or download settings screen, and the app-level use
 * cases and stores that the screens, workers and the SDK setup ask for.
 */
val appModules: List<Module> = listOf(
    module {
        viewModel { SplashViewModel() }
        single(navigateToAccountQualifier) { MutableStateFlow(false) }
        single(navigateToSettingsQualifier) { MutableStateFlow(false) }
        factory { GetUserLoginStateUseCase(get()) }
        factory { ObserveUserLoginStateUseCase(get()) }
        factory { GetUserNameUseCase(get()) }
        factory { GetActiveProfile(get()) }
        single { ProfileStateStore(get(), get()) }
        single { DataCache(androidContext()) }
        factory { LaunchStateDataSource(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
        factory { ClientPlatformMapper() }
        factory { AsyncCollectionsUseCase(get()) }
        factory { IsPaywallDisabledUseCase(get()) }
        factory { IsPromotionEnabledUseCase(get()) }
        factory { FavoritesRepository(get()) }
        factory { AddFavoriteUseCase(get()) }
        factory { RemoveFavoriteUseCase(get()) }
    },
)
