package com.veltavo.luna.presentation

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.crowdin.platform.Crowdin
import com.veltavo.luna.features.localization.LanguageManager
import com.veltavo.luna.features.localization.LocalizationRepository
import com.veltavo.luna.features.persistence.JsonSerializer
import com.veltavo.luna.features.persistence.PreferencesStorage
import com.veltavo.luna.utils.ApplicationInitializer
import com.veltavo.luna.utils.SharedPreferencesProvider

/**
 * Base Application implementation that sets up the dependencies required for localization logic to work.
 * Extend it with your app subclass.
 */
abstract class LocalizedApplication : Application() {
    /**
     * Instance of the application's LanguageManager, set in [attachBaseContext].
     */
    lateinit var languageManager: LanguageManager

    /**
     * Handles creating the application's language management logic.
     *
     * @param context base application context for initializing the LanguageManager with.
     */
    fun createLanguageManager(context: Context): LanguageManager = LanguageManager(
        localizationRepository = LocalizationRepository(storage = PreferencesStorage(serializer = JsonSerializer(), preferences = SharedPreferencesProvider(context).preferences())),
    )

    /**
     * Sets up all the necessary dependencies required for automatic language handling.
     * [attachBaseContext] runs very early on the application's lifecycle, which allows us to set up the language with no type of visible
     * effects for users.
     *
     * @param baseContext application's base [Context] object.
     */
    public override fun attachBaseContext(baseContext: Context) {
        // The manager must exist before the base context is wrapped, since later overrides read
        // the lateinit property and would throw if it were unset.
        languageManager = createLanguageManager(baseContext)
        // The language wrapper is applied first and the Crowdin wrapper sits around it, so the
        // base context is already localized when the superclass attaches it.
        super.attachBaseContext(Crowdin.wrapContext(languageManager.wrapContext(baseContext)))
    }

    /**
     * Every configuration context the application creates gets the same language wrapping as the
     * base context.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context =
        super.createConfigurationContext(overrideConfiguration).let(languageManager::wrapContext)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-applies the language to this application after a configuration change; the returned
        // context is discarded, so only the call's effects are kept.
        languageManager.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Initialization runs after the superclass onCreate, once the wrapped base context is in
        // place.
        ApplicationInitializer(this).initialize()
    }
}
