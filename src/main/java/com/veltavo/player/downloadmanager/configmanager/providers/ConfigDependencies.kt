/*
 * Hands out the get and set config use cases, each resolved from Koin on its first accessor call
 * and reused afterwards.
 */
package com.veltavo.player.downloadmanager.configmanager.providers

import com.veltavo.player.downloadmanager.config.domain.usecases.GetConfigUseCase
import com.veltavo.player.downloadmanager.config.domain.usecases.SetConfigUseCase
import com.veltavo.player.downloadmanager.di.KoinHolder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ConfigDependencies : KoinComponent {
    private val getConfigUseCaseLazy = inject<GetConfigUseCase>()
    private val setConfigUseCaseLazy = inject<SetConfigUseCase>()

    fun getConfigUseCase() = getConfigUseCaseLazy.value
    fun getSetConfigUseCase() = setConfigUseCaseLazy.value

    /**
     * Overriding getKoin makes inject resolve from KoinHolder's container, so its modules must be
     * loaded before either accessor runs.
     */
    override fun getKoin(): Koin = KoinHolder.getKoin()
}
