/*
 * Extension helpers that read query parameters from a page load request and classify it as a
 * playback, player or special-content page by template item type, initial entry and route
 * patterns.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.utils.toIntOrDefault

fun PageLoadRequest.itemsPageNumber() = (
    queryParameters()["page[items.number]"] as String?).toIntOrDefault(0
)

fun PageLoadRequest.contentFilterQuery() = queryParameters()["contentFilter[query]"] as String?

fun PageLoadRequest.isPlaybackRequest() = this.matchesPrimaryPattern() || this.isPlayerPage() ||
    this.templateItem() is TemplateItem.Playback || this.templateItem() is TemplateItem.Playlist

fun PageLoadRequest.matchesPrimaryPattern(): Boolean {
    // A null pattern counts as no match, because null == true is false.
    return PageLoadRequest.primaryPattern()
        ?.containsMatchIn(this.initialEntry()) == true
}

fun PageLoadRequest.isSpecialContentType() = this.templateItem() is TemplateItem.Special || this.templateItem() is TemplateItem.TemplateMessageKindDefault

/**
 * True for the literal playlist-player entry, a player pattern match, or a player_page relative
 * route.
 */
fun PageLoadRequest.isPlayerPage(): Boolean = this.initialEntry() == "playlist-player" ||
    PageLoadRequest.playerPagePattern()?.containsMatchIn(this.initialEntry()) == true ||
    this.relativeRoutes().contains("player_page")
