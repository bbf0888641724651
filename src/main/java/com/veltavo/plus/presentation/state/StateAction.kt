package com.veltavo.plus.presentation.state

/**
 * An action dispatched to a [StateStore]; each screen's actions are a sealed family of it.
 */
interface StateAction
