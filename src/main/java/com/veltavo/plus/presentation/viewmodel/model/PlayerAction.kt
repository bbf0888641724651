package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.plus.gi.common.ContentIdentifier

/** What the player's error overlay asks the screen to open. */
sealed class PlayerAction {
    data class GiCatArticle(val articleId: ContentIdentifier) : PlayerAction()

    data class GiCatTopic(val topicId: ContentIdentifier) : PlayerAction()

    object ContactSupport : PlayerAction()

    object Back : PlayerAction()

    data class OpenExternalUrl(val url: String) : PlayerAction()
}
