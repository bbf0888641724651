/*
 * Domain contract for download settings: observeConfig streams DownloadConfig updates, and
 * setEnabled and setQuality are suspend writes that resume with a kotlin Result<Unit> reporting
 * success or failure.
 */
package com.veltavo.plus.downloads.config.domain.repository;

import com.veltavo.plus.downloads.config.domain.models.DownloadConfig;
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadConfigRepository {
    Flow<DownloadConfig> observeConfig();

    Object setEnabled(boolean enabled, Continuation<? super Result<Unit>> continuation);

    Object setQuality(DownloadQuality downloadQuality, Continuation<? super Result<Unit>> continuation);
}
