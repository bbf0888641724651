package com.veltavo.luna.domain.usecases

import com.veltavo.luna.core.models.domain.LunaConfig
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SConfig
import io.reactivex.Single

class GetConfigUseCase(
    private val sonicRepository: SonicRepository
) {

    /**
     * Get Config data from CMS using an alias
     * @param alias of the CMS config
     */
    fun getConfig(alias: String): Single<LunaConfig> {
        // If LunaConfig.from throws, the returned Single fails with that error.
        return sonicRepository
            .getConfig(alias = alias)
            .map { it.toLunaConfig() }
    }

    companion object {
        /**
         * Private, so this conversion is only used inside this use case.
         */
        private fun SConfig.toLunaConfig(): LunaConfig {
            return LunaConfig.from(this)
        }
    }
}
