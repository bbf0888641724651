/*
 * Declares the home screen's view model without implementing it: three flows the screen collects
 * (banners, subscription error effects, external-launch navigation effects) and five calls it
 * makes: load, back, item click, refresh and retry.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.plus.presentation.models.AccountEffect
import com.veltavo.plus.presentation.models.SubscriptionState
import kotlinx.coroutines.flow.Flow

/**
 * Home screen contract: banner state, error and navigation effect streams, plus lifecycle and
 * retry actions.
 */
abstract class HomeViewModel : ViewModel() {
    abstract val banners: Flow<BannerState>

    abstract val errorEvents: Flow<AccountEffect.SubscriptionDisplayEffect>

    abstract val navigationEvents: Flow<AccountEffect.ExternalLaunchEffect>

    abstract fun load()

    abstract fun onBackPressed()

    abstract fun onItemClicked(material: SubscriptionState)

    abstract fun refresh()

    abstract fun retry()
}
