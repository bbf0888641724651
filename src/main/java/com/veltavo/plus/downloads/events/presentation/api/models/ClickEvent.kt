package com.veltavo.plus.downloads.events.presentation.api.models

/** The clicks tracked on the downloads screens, by the element name sent with each. */
enum class ClickEvent(val value: String) {
    DOWNLOAD_GO_TO_SHOW("download-go-to-show"),
    DOWNLOAD_GO_BACK("download-go-back"),
    DOWNLOAD_DELETE("download-delete")
}
