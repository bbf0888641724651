/*
 * Holds the dimensions of each card kind, scales all ten by one factor, and offers the shorter
 * names that other code reads.
 */
package com.veltavo.plus.common.ui.theme

/**
 * Card dimension specifications
 */
data class AppDimensionsCards(
    val primaryPortrait: CardDimension,
    val primaryLandscape: CardDimension,
    val extendedPrimary: CardDimension,
    val extendedSecondaryPortrait: CardDimension,
    val extendedSecondaryLandscape: CardDimension,
    val schedule: CardDimension,
    val showCard: CardDimension,
    val episodeCard: CardDimension,
    val deletableEpisodeCard: CardDimension,
    val hubCard: CardDimension
) {
    /**
     * Builds a new instance where each card has gone through its own scale with the same factor,
     * leaving this instance unchanged.
     */
    fun scale(factor: Float) = AppDimensionsCards(
        primaryPortrait = primaryPortrait.scale(factor),
        primaryLandscape = primaryLandscape.scale(factor),
        extendedPrimary = extendedPrimary.scale(factor),
        extendedSecondaryPortrait = extendedSecondaryPortrait.scale(factor),
        extendedSecondaryLandscape = extendedSecondaryLandscape.scale(factor),
        schedule = schedule.scale(factor),
        showCard = showCard.scale(factor),
        episodeCard = episodeCard.scale(factor),
        deletableEpisodeCard = deletableEpisodeCard.scale(factor),
        hubCard = hubCard.scale(factor)
    )

    /**
     * The same object as showCard, read under another name.
     */
    val show: CardDimension get() = showCard

    val extended: CardDimension get() = extendedPrimary

    /**
     * Wraps the deletable episode card, not episodeCard, in a new EpisodeCardDimensions on each
     * read.
     */
    val episode: EpisodeCardDimensions get() = EpisodeCardDimensions(deletableEpisodeCard)
}
