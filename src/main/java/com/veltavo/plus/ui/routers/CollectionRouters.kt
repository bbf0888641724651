/*
 * Dispatches collection items to their Compose renderers by runtime type. RenderCollection accepts
 * any CollectionItem but forwards only SpacedCollectionItem instances to RenderCollectionState.
 * That function matches the item against card, header, toolbar, video card, selector, divider and
 * download-button models. Items that match no branch render nothing.
 */
package com.veltavo.plus.ui.routers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.common.ui.compositions.cards.video.routers.VideoCardRouter
import com.veltavo.plus.compositions.cards.presentation.models.CardPresentationModel
import com.veltavo.plus.compositions.cards.ui.routers.RenderCard
import com.veltavo.plus.compositions.headers.presentation.models.CompositionHeaderState
import com.veltavo.plus.compositions.headers.ui.routers.HeaderContent
import com.veltavo.plus.compositions.selectors.presentation.models.SelectorItem
import com.veltavo.plus.compositions.selectors.ui.routers.RenderSelector
import com.veltavo.plus.compositions.toolbars.presentation.models.ToolbarModel
import com.veltavo.plus.compositions.toolbars.ui.routers.routeToolbar
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButton
import com.veltavo.plus.components.presentation.models.dividers.LineDivider
import com.veltavo.plus.components.ui.buttons.downloads.settings.SettingsButton
import com.veltavo.plus.components.ui.dividers.routers.DividerRouter
import com.veltavo.plus.presentation.cards.models.CardModel
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.collection.SpacedCollectionItem

/**
 * The first matching branch wins, so order matters for a type that implements more than one model.
 * Only RenderCard and SettingsButton receive the modifier; the other renderers ignore it.
 */
@Composable
internal fun RenderCollectionState(
    state: SpacedCollectionItem,
    modifier: Modifier = Modifier
) {
    when (state) {
        is CardPresentationModel -> RenderCard(state, modifier)
        is CompositionHeaderState -> HeaderContent(state)

        is ToolbarModel -> routeToolbar(state)
        is CardModel -> VideoCardRouter(state)
        is SelectorItem -> RenderSelector(state = state)
        is LineDivider -> DividerRouter(state)
        is DownloadButton -> SettingsButton(state = state, modifier = modifier)
        else -> Unit
    }
}

@Composable
internal fun RenderCollection(
    state: CollectionItem,
    modifier: Modifier = Modifier
) {
    // This when has no other branch, so any CollectionItem that is not a SpacedCollectionItem is
    // skipped without rendering.
    when (state) {
        is SpacedCollectionItem -> RenderCollectionState(
            state = state,
            modifier = modifier
        )
    }
}
