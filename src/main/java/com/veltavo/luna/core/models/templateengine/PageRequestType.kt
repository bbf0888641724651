package com.veltavo.luna.core.models.templateengine

/** Whether a request names its page by id or by alias. */
enum class PageRequestType {
    ID,
    ALIAS,
}
