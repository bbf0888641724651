package com.veltavo.plus.presentation.state

/**
 * Marker for the actions a [StateStore] accepts.
 */
interface StateAction
