/*
 * Registers a Koin factory for DownloadNotificationBuilder, so each request gets a new
 * ExoPlayer-backed builder.
 */
package com.veltavo.player.downloadmanager.notification.infrastructure.di

import com.veltavo.player.downloadmanager.notification.download.infrastructure.DownloadNotificationBuilder
import com.veltavo.player.downloadmanager.notification.download.infrastructure.ExoDownloadNotificationBuilder
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import org.koin.core.module.Module
import org.koin.dsl.module

internal class NotificationModule {
    fun module(): Module = module {
        factory<DownloadNotificationBuilder> {
            // get() supplies the Context from the Koin graph, and the string is the notification
            // channel id that the helper puts on its notifications.
            ExoDownloadNotificationBuilder(DownloadNotificationHelper(get(), "exoNotificationChannelId1"))
        }
    }
}
