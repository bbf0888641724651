package com.veltavo.plus.downloads

import android.content.Context
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.RuntimeEnvironment

/**
 * The started app for a signed-in user whose download manager the app has brought up, as the splash
 * (its config loaded) and the sign-in screen do, against the backend stand-in.
 */
abstract class SignedInDownloadsTest : AppOnBackendTest() {
    @After
    fun shutDownTheDownloadManager() = runBlocking { koin.get<DownloadManagerProvider>().shutdown() }

    protected fun signInWithDownloads() {
        val app = RuntimeEnvironment.getApplication()
        openRealm()
        val configLoaded = koin.get<LunaSdkInitializer>().initialize().test()
        awaitMain { configLoaded.completions() + configLoaded.errorCount() > 0 }
        configLoaded.assertComplete()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        // Robolectric has no DRM: the device's Widevine check is taken as passed.
        app.getSharedPreferences(DownloadsEligibilityMediator.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("downloads_eligible", true).commit()
        koin.get<DownloadInitializer>().initialize(app)
        awaitMain { (koin.get<DownloadManagerProvider>().getInitialisedState() as StateFlow<Boolean>).value }
    }
}
