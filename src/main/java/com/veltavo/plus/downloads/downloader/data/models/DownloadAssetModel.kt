package com.veltavo.plus.downloads.downloader.data.models

/**
 * A download-manager asset in the app's terms: the content it holds, the profile that owns it,
 * its download id, where its download stands and the app's metadata stored with it.
 */
data class DownloadAssetModel(
    val contentId: String,
    val ownerId: String,
    val downloadId: String,
    val downloadMetadata: DownloadMetadataModel,
    val contentMetadata: DownloadAsset
) {
    /** The asset's id, which progress and images are keyed by. */
    val id: String
        get() = contentId

    /** The profile that downloaded the asset. */
    val ownerProfile: OwnerProfile
        get() = OwnerProfile(ownerId)

    data class OwnerProfile(val profileId: String)
}
