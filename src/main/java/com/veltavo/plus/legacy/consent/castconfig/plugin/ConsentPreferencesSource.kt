package com.veltavo.plus.legacy.consent.castconfig.plugin

/** The id the user's consent preferences are kept under. */
interface ConsentPreferencesSource {
    fun getPreferencesId(): String?
}
