/*
 * Bundles a list of profiles with download asset models grouped in a map under string keys.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel

data class ProfilesWithDownloads(
    val profiles: List<Profile>,
    val assets: Map<String, List<DownloadAssetModel>>,
)
