package com.veltavo.plus.feedback

import android.content.Context
import com.veltavo.plus.feedback.model.FavoriteState

/** Reports a user action to the in-app feedback service, which may answer with a survey. */
interface FeedbackTracker {
    fun track(context: Context, event: String, state: FavoriteState)
}
