package com.veltavo.luna.core.models.templateengine

/**
 * Which kind of page a request opens; the page loader factory picks its loader from it.
 */
enum class TemplateHookType {
    URL,
    SHOW,
    VIDEO,
    PLAYLIST_PLAYER,
}
