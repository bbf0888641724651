package com.veltavo.plus

import com.veltavo.plus.downloads.settings.common.navigation.ui.AppSettingsDownloadsActivity
import com.veltavo.plus.di.modules
import com.veltavo.plus.di.qualifiers.EventQualifiers
import com.veltavo.plus.presentation.activities.AccountActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

/**
 * Application base that opens the account or download settings screen whenever its navigation
 * flag is raised.
 */
public abstract class BaseApplication2 : BaseApplication() {
    override fun getFeatureModules(): List<Module> = modules

    /**
     * Watches the navigation flags for the lifetime of the process, resetting each one before
     * opening its screen.
     */
    override fun onCreate() {
        super.onCreate()
        val getAccountStateFlow: MutableStateFlow<Boolean> by inject(EventQualifiers.getNavigateToAccountQualifier())
        val getDownloadsStateFlow: MutableStateFlow<Boolean> by inject(EventQualifiers.getNavigateToSettingsQualifier())
        // Each flag gets its own collector, since collect never returns and one coroutine could
        // not watch both.
        GlobalScope.launch {
            getAccountStateFlow.collect {
                if (it) {
                    // Clearing the flag before launching means a repeated true is seen as a new
                    // request; a state flow drops equal values, so a flag left true would block
                    // later requests.
                    getAccountStateFlow.value = false
                    // The application context is passed, so the launch cannot depend on any
                    // activity being alive.
                    AccountActivity.launch(this@BaseApplication2)
                }
            }
        }
        GlobalScope.launch {
            getDownloadsStateFlow.collect {
                if (it) {
                    getDownloadsStateFlow.value = false
                    AppSettingsDownloadsActivity.launch(this@BaseApplication2)
                }
            }
        }
    }
}
