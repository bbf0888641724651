package com.veltavo.luna.presentation.viewmodel

import com.veltavo.luna.core.models.presentation.ScreenState
import com.veltavo.luna.templateengine.LoadingState
import com.veltavo.luna.templateengine.PageState

/**
 * The page loader's loading indicator as its screens read it: the spinner of a first load, the
 * progress of a reload over shown content, or loaded.
 */
internal fun LoadingState.toPageState(): PageState = when (this) {
    LoadingState.Visible.Initial -> PageState.Loading.Spinner
    LoadingState.Visible.Reload -> PageState.Loading.InProgress
    LoadingState.Idle -> PageState.LoadingState.Loaded
}

/**
 * The page loader's page as its screens read it: still loading, without content (failed), or its
 * components with the number of items between them.
 */
internal fun PageState.toScreenState(): ScreenState = when (this) {
    is PageState.Content -> ScreenState.Content(data.sumOf { it.componentItems.size }, data.size)
    PageState.Error, PageState.NoConnection, PageState.Timeout -> ScreenState.Empty
    else -> ScreenState.Initializing
}
