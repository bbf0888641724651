/*
 * Mediator-level contract for download settings: get streams DownloadConfig changes as a Flow,
 * while updateEnabled and updateQuality are suspend calls that report success or failure as a
 * kotlin Result<Unit>.
 */
package com.veltavo.plus.downloads.config.data.mediators.datasources.api;

import com.veltavo.plus.downloads.config.domain.models.DownloadConfig;
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DownloadConfigDataSource {
    Flow<DownloadConfig> get();

    Object updateEnabled(boolean enabled, Continuation<? super Result<Unit>> continuation);

    Object updateQuality(DownloadQuality downloadQuality, Continuation<? super Result<Unit>> continuation);
}
