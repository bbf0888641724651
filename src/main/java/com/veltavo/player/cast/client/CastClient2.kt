package com.veltavo.player.cast.client

import com.veltavo.player.cast.di.CastKoinManager

/**
 * Provide interfaces to interact with CastSDK
 */
interface CastClient2 : AudioClient, CastClient, CommandClient {

    /**
     * This is resolved from Koin on every access, not cached. The !! throws if Koin is not
     * initialized.
     */
    companion object {
        /**
         * Provide an implementation of [CastClient2] collecting all handlers initialized in [CastKoinManager]
         * @throws NullPointerException when accessed before Cast module koin initialization (through [CastKoinManager])
         */
        val client: CastClient2
            get() = CastKoinManager.getKoinApp()?.get<CastClient2>(CastClient2::class, null, null)!!
    }
}
