/*
 * Names a suspending use case that takes DownloadRequestParams and produces a Result carrying Unit
 * on success.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;
import com.veltavo.plus.downloads.downloader.domain.models.DownloadRequestParams;

import kotlin.Result;
import kotlin.Unit;

public interface RemoveDownloadUseCase
extends SuspendUseCase<DownloadRequestParams, Result<? extends Unit>> {}
