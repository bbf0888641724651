package com.veltavo.luna.features

import timber.log.Timber

open class BaseFeature<T : Any> {

    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException.
     */
    lateinit var config: T
    var initialized: Boolean = false
        private set

    // A feature may only be initialized once
    internal open fun initialize(config: T) {
        Timber.d("Luna Feature initialized ${this::class.java.canonicalName}")

        // Checked after the log line, so a second call is still logged before it throws
        // IllegalStateException and leaves the first config in place.
        check(!this.initialized) { "Feature already initialized" }
        this.config = config
        this.initialized = true
    }

    /** Sets the feature up with [config]; a feature may add to it, the base initializes it. */
    open fun configure(config: T) = initialize(config)

    /** The same as [configure], as the app calls it. */
    @JvmName("applyConfig")
    fun setConfig(config: T) = configure(config)
}
