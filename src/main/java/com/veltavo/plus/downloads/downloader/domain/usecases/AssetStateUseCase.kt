/*
 * Abstract base for use cases that take a String and expose a flow of DownloadItem, built on a
 * DownloadProgressRepository.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadProgressRepository

abstract class AssetStateUseCase(private val repository: DownloadProgressRepository) : FlowParamUseCase<String, DownloadItem>
