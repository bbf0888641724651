package com.veltavo.plus.adtech

/** Registers the app's ad-tech metadata publishers once the Luna SDK's video plugins are set up. */
interface AdTechManager {
    fun register()
}
