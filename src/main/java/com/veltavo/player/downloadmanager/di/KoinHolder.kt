package com.veltavo.player.downloadmanager.di

object KoinHolder {

    private var koin: discovery.koin.core.a? = null

    /**
     * Throws AppKoinHolder until start has stored an instance.
     */
    fun getKoin() = koin ?: throw AppKoinHolder()

    fun isStarted(): Boolean {
        return koin != null
    }

    fun stop() {
        koin?.a()
        koin = null
    }

    fun start(koin: discovery.koin.core.a) {
        // A second start while one is held is ignored; call stop first to replace it.
        if (!isStarted()) {
            this.koin = koin
        }
    }

}
