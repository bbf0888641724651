/*
 * Domain-side source of the session timer mode, offered as a Flow for callers to collect.
 */
package com.veltavo.plus.business.sessiontimer.domain.repository;

import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerMode;

import kotlinx.coroutines.flow.Flow;

public interface SessionTimerStateRepository {
    Flow<SessionTimerMode> observeSessionState();
}
