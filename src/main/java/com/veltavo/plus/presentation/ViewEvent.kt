/*
 * Closed set of stateless user-interaction events, one singleton object per kind, so
 * when-expressions over them can be exhaustive.
 */
package com.veltavo.plus.presentation

sealed class ViewEvent {
    object Retry : ViewEvent()
    object Expand : ViewEvent()
    object Collapse : ViewEvent()
    object Open : ViewEvent()
    object Refresh : ViewEvent()
    object Skip : ViewEvent()
    object Share : ViewEvent()
    object Select : ViewEvent()
    object Dismiss : ViewEvent()
}
