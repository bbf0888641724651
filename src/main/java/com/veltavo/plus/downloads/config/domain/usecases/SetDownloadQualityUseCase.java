/*
 * Suspend use case that takes a DownloadQuality and yields a kotlin Result<Unit> reporting success
 * or failure.
 */
package com.veltavo.plus.downloads.config.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality;

import kotlin.Result;
import kotlin.Unit;

public interface SetDownloadQualityUseCase extends SuspendUseCase<DownloadQuality, Result<? extends Unit>> {
}
