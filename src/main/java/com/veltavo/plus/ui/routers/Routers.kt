package com.veltavo.plus.ui.routers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing
import com.veltavo.plus.presentation.models.item.Item

/** Draws a collection item by its type (RenderCollection). */
@Composable
fun CollectionItemRouter(item: CollectionItem, modifier: Modifier = Modifier) = RenderCollection(item, modifier)

/** The height of a spacing entry between rows (resolveSpacing). */
@Composable
fun spacingHeight(spacing: CollectionSpacing): Dp = resolveSpacing(spacing)

/** The collection routers, called through their file's name. */
object CollectionRouters {
    @Composable
    fun RenderCollection(collection: CollectionItem, modifier: Modifier = Modifier) =
        com.veltavo.plus.ui.routers.RenderCollection(collection, modifier)
}

object SpacingRouters {
    @Composable
    fun resolveSpacing(spacing: CollectionSpacing): Dp = com.veltavo.plus.ui.routers.resolveSpacing(spacing)
}

object StateRouters {
    @Composable
    fun RenderItem(item: Item) = RenderItemTopState(item)
}
