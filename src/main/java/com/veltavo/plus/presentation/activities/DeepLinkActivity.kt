/*
 * Handles an incoming link by passing the intent to DeeplinkHandler and, for VIEW intents that
 * carry a URI, tracking it and feeding it to DeepLinkRouter. The router's state then chooses
 * between the in-app review flow and LaunchActivity. The review path continues in the companion
 * callbacks, which report errors where needed and open LaunchActivity whether the request or the
 * launch succeeds or fails.
 */
package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsUseCase
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.deeplink.DeepLinkRouter
import com.veltavo.plus.infrastructure.deeplink.DeeplinkHandler
import com.veltavo.plus.infrastructure.deeplink.ReviewDeepLinkUtils
import com.veltavo.plus.splash.ui.SplashActivity as LaunchActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Trampoline screen for incoming deep links. It records the link, then either runs the in-app
 * review flow or hands off to LaunchActivity, finishing itself on every path.
 */
class DeepLinkActivity : ScreenLoadTrackingActivity() {

    private var deepLinkHandled: Boolean = false

    override fun hasHandledDeepLink(): Boolean = deepLinkHandled

    private val deepLinkManager: DeepLinkRouter by inject()

    private val browseAnalyticsUseCase: BrowseAnalyticsUseCase by inject()

    private val deepLinkHandler: DeeplinkHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deepLinkHandler.handleIntent(intent)
        // Both checks are needed: the data check keeps dataString non-null for Uri.parse in
        // handleDeepLinkIntent, and an intent with any other action skips tracking and routing but
        // still reaches the review check below.
        if ((intent.data != null) && (Intent.ACTION_VIEW == intent?.action)) {
            handleDeepLinkIntent(intent)
            deepLinkManager.handleIntent(intent)
        }
        if (ReviewDeepLinkUtils.isReviewDeepLink(deepLinkManager)) {
            requestInAppReview()
        } else {
            openLaunchActivity()
        }
    }

    /**
     * Sends the link to analytics in two forms, the full Uri to browse tracking and only its query
     * to the view model; a link with no query part is tracked with an empty string rather than
     * null.
     */
    private fun handleDeepLinkIntent(intent: Intent) {
        val uri: Uri = Uri.parse(intent.dataString)
        browseAnalyticsUseCase.trackDeepLink(uri)
        viewModel.trackAction(uri.query.orEmpty())
    }

    /**
     * Clears the router's route right after the review request is issued, without waiting for its
     * outcome; the activity stays open until a companion callback opens LaunchActivity.
     */
    private fun requestInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val activity = this
        manager.requestReviewFlow().a { request ->
            onReviewFlowRequested(manager, activity, request)
        }
        deepLinkManager.clearRoute()
    }

    /**
     * Calling finish() after startActivity drops this screen from the back stack, so Back from
     * LaunchActivity does not return here.
     */
    private fun openLaunchActivity() {
        val intent = Intent(this, LaunchActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Every review failure is reported as the same general internal error with the default code;
     * only the message, placed in the domain field, tells the failures apart.
     */
    private fun reportReviewError(errorMessage: String) {
        viewModel.triggerErrorEvent(
            type = ErrorPayload.ActionType.INTERNAL,
            category = ErrorCategory.GENERAL,
            typePrefix = ErrorTypePostfix.API,
            code = ErrorCode.DEFAULT_ERROR.toString(),
            title = getString(R.string.in_app_review_error_title),
            domain = errorMessage
        )
    }

    private companion object {

        val TAG: String = DeepLinkActivity::class.java.simpleName

        private fun onReviewFlowRequested(
            manager: ReviewManager,
            activity: DeepLinkActivity,
            request: Task<ReviewInfo>,
        ) {
            // When the request fails, the error is reported and LaunchActivity is opened.
            if (request.i()) {
                val review = request.result
                manager.launchReviewFlow(activity, review)
                    .a { task -> onReviewLaunchSucceeded(activity, task) }
                    .b { e -> onReviewLaunchFailed(activity, e) }
            } else {
                Timber.i("%s InAppReview request failed", TAG)
                activity.reportReviewError(request.f().toString())
                activity.openLaunchActivity()
            }
        }

        private fun onReviewLaunchSucceeded(activity: DeepLinkActivity, @Suppress("UNUSED_PARAMETER") it: Task<Void>) {
            Timber.i("%s InAppReview launchReviewFlow succeeded", TAG)
            activity.openLaunchActivity()
        }

        private fun onReviewLaunchFailed(activity: DeepLinkActivity, e: Exception) {
            Timber.e(e, "%s InAppReview launchReviewFlow failed", TAG)
            // A null exception message becomes the text "null" here, because toString on a null
            // String? returns that.
            activity.reportReviewError(e.message.toString())
            activity.openLaunchActivity()
        }
    }
}
