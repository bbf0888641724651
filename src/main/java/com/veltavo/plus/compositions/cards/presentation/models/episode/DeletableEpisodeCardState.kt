/*
 * Wraps an EpisodeCardState as a collection card, adding the collection id, a deletable flag and a
 * delete callback.
 */
package com.veltavo.plus.compositions.cards.presentation.models.episode

import com.veltavo.plus.compositions.cards.presentation.models.CardPresentationModel

data class DeletableEpisodeCardState(
    override val id: String,
    val isDeletable: Boolean,
    val onDeleteClick: (String, String?, String?) -> Unit,
    val episodeCardState: EpisodeCardState,
) : CardPresentationModel
