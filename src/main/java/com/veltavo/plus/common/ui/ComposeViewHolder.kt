/*
 * RecyclerView holder that draws each bound item through a subclass's composable inside its
 * ComposeView, disposing the composition on detach or pool release. Each bind replaces the
 * content, then ensureFocusOnTarget forwards focus on older SDKs.
 */
package com.veltavo.plus.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView

abstract class ComposeViewHolder<T>(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    @Composable
    abstract fun RenderContent(item: T, onItemClick: () -> Unit)

    init {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        composeView.isFocusable = true
        composeView.isFocusableInTouchMode = true
    }

    fun bindContent(item: T, onClick: () -> Unit) {
        composeView.setContent {
            RenderContent(item = item, onItemClick = onClick)
        }
        composeView.ensureFocusOnTarget()
    }
}
