/*
 * Use case type that streams DownloadConfig through the generic FlowUseCase contract.
 */
package com.veltavo.plus.downloads.config.domain.usecases;

import com.veltavo.plus.domain.FlowUseCase;
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig;

public interface DownloadConfigUseCase extends FlowUseCase<DownloadConfig> {
}
