package com.veltavo.luna.features.config

import java.util.Locale

/** The SDK's settings: whether the remote config is used, and the locale content is asked in. */
class ConfigFeature {
    /** Whether the SDK reads its settings from the backend's remote config. */
    class RemoteConfig {
        @Volatile
        var isEnabled: Boolean = false
            private set

        fun setEnabled(enabled: Boolean) {
            isEnabled = enabled
        }
    }

    val remoteConfig = RemoteConfig()

    /** The locale content is asked in, as a language tag (such as "en-GB"): the device's. */
    val locale: String get() = Locale.getDefault().toLanguageTag()
}
