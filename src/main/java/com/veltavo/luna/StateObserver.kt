package com.veltavo.luna

/** Told each state a component moves into. */
interface StateObserver {
    fun onStateChanged(state: LunaState)

    /** A component hands its new state on so; it is [onStateChanged]. */
    fun setLoadState(value: LunaState) = onStateChanged(value)
}
