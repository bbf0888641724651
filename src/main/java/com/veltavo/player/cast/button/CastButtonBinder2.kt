/*
 * Sets up a MediaRouteButton so it offers routes that support either generic remote playback or
 * the cast application id from appIdProvider. If resolving the category fails, the error is logged
 * and an empty category is added in its place.
 */
package com.veltavo.player.cast.button

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import com.veltavo.player.cast.utils.CastAppIdProvider
import com.veltavo.player.cast.utils.log.CastLogger
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastButtonFactory

/**
 * Cast button binder.
 */
class CastButtonBinder2(
    val context: Context,
    val appIdProvider: CastAppIdProvider
) : CastButtonBinder {

    private val logTag = CastButtonBinder2::class.java.simpleName

    override fun attachButton(mediaRouteButton: MediaRouteButton) {
        // Any exception from the id provider or the category lookup is caught, so binding never
        // throws from here.
        val category = try {
            CastMediaControlIntent.categoryForCast(appIdProvider.getAppId())
        } catch (e: Exception) {
            CastLogger.logError(logTag, e, "Failed to resolve category for cast")
            ""
        }

        val selector = MediaRouteSelector.Builder()
            .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
            .addControlCategory(category)
            .build()

        // The selector is assigned after the factory setup call, which sets the cast context's own.
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
        mediaRouteButton.routeSelector = selector
    }
}
