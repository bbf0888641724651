package com.veltavo.plus.apptentive

import android.content.Context
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.feedback.usecases.ConsentCheckUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends feedback events only while the consent check allows feedback; the check runs off the main
 * thread, the event is handed to the SDK on the main thread.
 */
class ApptentiveFeedbackTracker(
    private val eventTracker: ApptentiveEventTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val consentCheckUseCase: ConsentCheckUseCase,
) : FeedbackTracker {
    private val scope = CoroutineScope(SupervisorJob())

    override fun track(context: Context, event: String, state: FavoriteState) {
        scope.launch(dispatcherProvider.io) {
            if (consentCheckUseCase.isFeedbackEnabled()) {
                withContext(dispatcherProvider.main) { eventTracker.engage(context, event, state) }
            }
        }
    }
}
