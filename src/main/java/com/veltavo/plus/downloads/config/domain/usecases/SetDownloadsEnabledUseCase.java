/*
 * Suspend use case that takes an enabled flag and yields a kotlin Result<Unit>.
 */
package com.veltavo.plus.downloads.config.domain.usecases;

import kotlin.Result;
import kotlin.Unit;

import com.veltavo.plus.domain.SuspendUseCase;

public interface SetDownloadsEnabledUseCase extends SuspendUseCase<Boolean, Result<? extends Unit>> {
}
