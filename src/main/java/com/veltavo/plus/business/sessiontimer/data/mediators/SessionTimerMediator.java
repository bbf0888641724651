/*
 * Exposes the session timer mode as a coroutine Flow that callers collect to follow its changes.
 */
package com.veltavo.plus.business.sessiontimer.data.mediators;

import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerMode;

import kotlinx.coroutines.flow.Flow;

public interface SessionTimerMediator {
    Flow<SessionTimerMode> observeSessionState();
}
