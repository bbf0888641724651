/*
 * Supplies the cast framework's configuration. Notification and media options are built once, when
 * the provider is created, and every getCastOptions call reuses them. Each call adds the receiver
 * application id read from the app's metadata and asks for the receiver app to stop when the
 * session ends. No extra session providers are offered.
 */
package com.veltavo.plus.cast

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.presentation.activities.CastExpandedControllerActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import timber.log.Timber

class CastOptionsProvider : OptionsProvider {
    private val notificationOptions: NotificationOptions
    private val castMediaOptions: CastMediaOptions

    init {
        // The int array lists compact-view indices into the action list: 1 and 3 select toggle
        // playback and stop casting. Rewind and forward jump by 10,000 ms, and tapping the
        // notification opens the expanded controller activity.
        notificationOptions = NotificationOptions.Builder()
            .setActions(
                listOf(
                    MediaIntentReceiver.ACTION_REWIND,
                    MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                    MediaIntentReceiver.ACTION_FORWARD,
                    MediaIntentReceiver.ACTION_STOP_CASTING
                ),
                intArrayOf(1, 3)
            )
            .setSkipStepMs(10_000)
            .setSmallIconDrawableResId(R.drawable.ic_notification)
            .setTargetActivityClassName(CastExpandedControllerActivity::class.java.name)
            .build()
        Timber.w("Built cast notification")

        // This reads notificationOptions, so it must stay after the assignment above. It also
        // installs the custom image picker.
        castMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setImagePicker(CastImagePicker())
            .setExpandedControllerActivityClassName(CastExpandedControllerActivity::class.java.name)
            .build()
    }

    override fun getCastOptions(context: Context): CastOptions {
        // A null id from the metadata lookup becomes an empty string before it reaches the
        // builder.
        val applicationId = ReceiverApplicationIdProvider(context = context).getReceiverApplicationId() ?: ""
        return CastOptions.Builder()
            .setReceiverApplicationId(applicationId)
            .setCastMediaOptions(castMediaOptions)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        return emptyList()
    }

    companion object
}
