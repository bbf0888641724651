/*
 * invoke returns a Kotlin Flow emitting profile id strings to collectors.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import kotlinx.coroutines.flow.Flow;

public interface ProfileIdFlowUseCase {
    Flow<String> invoke();
}
