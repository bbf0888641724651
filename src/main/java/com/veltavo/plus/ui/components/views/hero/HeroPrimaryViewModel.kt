/*
 * A thin view model with no state of its own. Each method makes one call on a constructor
 * dependency, and the analytics facade is passed only to the parent view model.
 */
package com.veltavo.plus.ui.components.views.hero

import android.content.Context
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.domain.usecases.FlagEnableUseCase
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.feedback.model.FavoriteState
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel

/**
 * Marks the primary hero as touched through [FlagEnableUseCase] and forwards feedback
 * events to [FeedbackTracker].
 */
public class HeroPrimaryViewModel(
    public val markHeroPrimaryAsTouchedUseCase: FlagEnableUseCase,
    analyticsService: AnalyticsFacade,
    public val feedbackTracker: FeedbackTracker,
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Calls enable without checking the flag's current state.
     */
    public fun markPrimaryAsTouched() {
        markHeroPrimaryAsTouchedUseCase.enable()
    }

    /**
     * The context, event and favorite state are passed to the tracker unchanged.
     */
    public fun sendFeedback(context: Context, event: String, favoriteState: FavoriteState) {
        feedbackTracker.track(context, event, favoriteState)
    }
}
