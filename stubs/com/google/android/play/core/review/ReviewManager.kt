package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task

/**
 * Stand-in for Google Play's in-app review service (Play Core is not served, and the Play Store's review sheet is not
 * rebuilt). A request for the review flow succeeds with a [ReviewInfo]; launching the flow completes at once and
 * shows nothing, as the Play Store does when it decides not to show the sheet.
 */
class ReviewManager internal constructor() {

    fun requestReviewFlow(): Task<ReviewInfo> = Task(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = Task(null)
}

/** What a review flow request gives, to launch the flow with. */
class ReviewInfo internal constructor()

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager()
}
