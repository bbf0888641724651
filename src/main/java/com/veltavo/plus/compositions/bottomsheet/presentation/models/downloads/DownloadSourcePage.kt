package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

/**
 * The page that opened the downloads sheet: the downloads screens, or a content page's video card.
 */
enum class DownloadSourcePage {
    DOWNLOADS,
    CONTENT,
}
