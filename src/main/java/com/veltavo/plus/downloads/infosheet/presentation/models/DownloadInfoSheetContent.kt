package com.veltavo.plus.downloads.infosheet.presentation.models

/**
 * Nullable fields may be absent for an item; title, ids and showUrl are always required.
 */
public data class DownloadInfoSheetContent(
    public val id: String,
    public val title: String,
    public val description: String,
    public val longDescription: String?,
    public val duration: Int?,
    public val showUrl: String,
    public val showId: String,
    public val seasonNumber: Int?,
    public val episodeNumber: Int?,
    /** The show's alternate id (the id its analytics reports), null when the download has none. */
    public val showAlternateId: String? = null,
)
