/*
 * Holds one process-wide Koin instance. start ignores further calls until stop closes and clears
 * it, and getKoin throws before start.
 */
package com.veltavo.player.downloadmanager.di

object KoinHolder {

    private var koin: org.koin.core.Koin? = null

    fun getKoin() = koin ?: throw AppKoinHolder()

    fun isStarted(): Boolean {
        return koin != null
    }

    fun stop() {
        koin?.close()
        koin = null
    }

    fun start(koin: org.koin.core.Koin) {
        if (!isStarted()) {
            this.koin = koin
        }
    }

}
