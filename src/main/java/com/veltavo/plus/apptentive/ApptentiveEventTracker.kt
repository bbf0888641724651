package com.veltavo.plus.apptentive

import android.content.Context
import com.veltavo.plus.feedback.model.FavoriteState

/** Turns an app event into a feedback-service event; a favourite state adds its outcome to the name. */
class ApptentiveEventTracker(private val apptentiveWrapper: ApptentiveWrapper) {
    fun engage(context: Context, event: String, state: FavoriteState): Boolean {
        val name = when (state) {
            is FavoriteState.Favorite -> if (state.isFavorite) "${event}_added" else "${event}_removed"
            FavoriteState.Error -> "${event}_error"
            else -> event
        }
        return apptentiveWrapper.engage(context, name)
    }
}
