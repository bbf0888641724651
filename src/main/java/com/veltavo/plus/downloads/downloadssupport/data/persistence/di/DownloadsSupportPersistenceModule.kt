/*
 * Provides a single DownloadsEligibilityMediator backed by the private preferences file named by
 * its PREFERENCES_NAME, so the stored Widevine answer survives process restarts.
 */
@file:JvmName("DownloadsSupportPersistenceModule")

package com.veltavo.plus.downloads.downloadssupport.data.persistence.di

import android.content.Context
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val module = module {
    single {
        DownloadsEligibilityMediator(
            androidContext().getSharedPreferences(DownloadsEligibilityMediator.PREFERENCES_NAME, Context.MODE_PRIVATE)
        )
    }
}
