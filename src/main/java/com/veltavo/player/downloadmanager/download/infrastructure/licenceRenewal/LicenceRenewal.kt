package com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal

import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo
import kotlinx.coroutines.flow.Flow

/** Fetches a new offline licence for a downloaded asset's resolved stream. */
internal interface LicenceRenewal {
    fun renewLicense(renewalAsset: ResolvedDownloadInfo): Flow<DrmLicense>
}
