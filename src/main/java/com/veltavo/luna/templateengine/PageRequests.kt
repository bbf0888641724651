package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.PageLoadRequest

/**
 * A page that opens on its own screen instead of in the current tab: a player page, whose url
 * matches the player page namespaces.
 */
fun isStandalonePage(pageLoadRequest: PageLoadRequest): Boolean =
    PageLoadRequest.playerPagePattern()?.containsMatchIn(pageLoadRequest.url) == true
