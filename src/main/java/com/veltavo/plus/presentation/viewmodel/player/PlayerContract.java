/*
 * Player-facing contract that publishes subscription button states as a flow, accepts a chosen
 * plan, and offers waitForReady as a suspending call.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import com.veltavo.plus.presentation.models.SubscriptionState;
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PlayerContract {
    Flow<SubscriptionButtonState> getPlaybackStates();

    void onPlanSelected(SubscriptionState subscriptionState);

    Object waitForReady(Continuation<? super Unit> continuation);
}
