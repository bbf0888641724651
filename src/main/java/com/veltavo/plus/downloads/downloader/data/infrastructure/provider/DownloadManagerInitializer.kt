/*
 * Starts the download manager for an eligible, signed-in, non-guest user and shuts it down again,
 * doing all work on the IO dispatcher. `initialize` runs a fixed sequence: it checks eligibility,
 * resolves the owner id from the stored user and syncs profiles. It then fetches the init config
 * and has the provider build the manager partitioned by that owner id. Only after that does it
 * start the scheduler and launcher in the global scope. Any failed early check returns before the
 * provider is touched, so the manager stays unbuilt.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.provider

import android.content.Context
import com.veltavo.player.downloadmanager.DownloadManagerFacade
import com.veltavo.plus.downloads.downloader.data.DownloadLauncher
import com.veltavo.plus.downloads.downloader.data.DownloadScheduler
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadConfigParams
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadsEligibilityStatus
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.logger.api.PlusLogger
import com.veltavo.plus.profile.domain.ProfileSyncUseCase
import com.veltavo.plus.reporting.api.ErrorReporter
import com.veltavo.plus.user.me.data.api.MeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DownloadManagerInitializer internal constructor(
    private val downloadManagerProvider: DownloadManagerProvider,
    private val userPersistentDataSource: MeApi,
    private val downloadsEligibilityMediator: DownloadsEligibilityMediator,
    private val downloadConfigDataSourceMediator: DownloadPolicyProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: PlusLogger,
    private val downloaderEventsDataSource: DownloadScheduler,
    private val downloaderErrorsObserver: DownloadLauncher,
    private val globalScope: CoroutineScope,
    private val errorReporter: ErrorReporter,
    private val profileSync: ProfileSyncUseCase
) {
    /**
     * Read from the provider on every access, so reading it before a successful `initialize` hits
     * the provider's unset lateinit field and throws `UninitializedPropertyAccessException`.
     */
    val downloadManager: DownloadManagerFacade<DownloadAsset>
        get() = downloadManagerProvider.getDownloadManager()

    suspend fun initialize(context: Context) {
        withContext(dispatcherProvider.io()) {
            val eligibilityStatus = downloadsEligibilityMediator.getEligibilityStatus()
            // Any status other than `Eligible` returns silently, with no log or error report,
            // unlike the missing-owner case below.
            if (eligibilityStatus != DownloadsEligibilityStatus.Eligible) {
                return@withContext
            }

            // Guest users have no owner id to initialise the download manager with
            val ownerId = userPersistentDataSource.getUser().getOrNull()?.let { user ->
                if (user.isGuest()) null else user.userId
            }
            // Reached both when the user lookup yields nothing and when the user is a guest; both
            // count as a handled error rather than a crash.
            if (ownerId == null) {
                logAndReportError(
                    "Failed to find ownerId to initialise Download Manager",
                    "init",
                )
                return@withContext
            }
            // The downloads' stored profiles are synced for the signed-in user (a start or sign-in
            // switches no profile) before downloads are keyed by them; a failed sync stops nothing.
            profileSync()
            // Fetched only after the profile sync has returned, and passed unchanged to the
            // resolver factory inside the provider.
            val gpsClientConfig = downloadConfigDataSourceMediator.getDownloadInitConfigParams()
            downloadManagerProvider
                .initialize(
                    DownloadConfigParams(
                        context = context,
                        ownerId = ownerId,
                        downloadInitConfigParams = gpsClientConfig
                    )
                )

            // Both are started after the provider's `initialize` returns and are given
            // `globalScope`, so they are not cancelled with the caller's coroutine; calling
            // `initialize` again would start them again.
            downloaderEventsDataSource.schedule(globalScope)
            downloaderErrorsObserver.launch(globalScope)
        }
    }

    @Suppress("SameParameterValue")
    private fun logAndReportError(message: String, location: String) {
        logger.logInfo(message)
        // The simple class name and the caller-supplied location are attached so the report can be
        // traced to this step.
        val params = mapOf("source" to this::class.java.simpleName, "location" to location)
        errorReporter.reportHandledException(Throwable(message), params)
    }

    /**
     * Delegates to the provider, which releases only if a manager was ever assigned, so calling
     * this before `initialize` does nothing.
     */
    suspend fun shutdown() {
        withContext(dispatcherProvider.io()) {
            downloadManagerProvider.shutdown()
        }
    }
}
