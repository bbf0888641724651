package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

/**
 * The page that opened the downloads sheet.
 */
enum class DownloadSourcePage {
    DOWNLOADS,
}
