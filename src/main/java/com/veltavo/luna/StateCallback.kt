package com.veltavo.luna

/** Holder of a [LunaState]: each state's transitions move it to the next one here. */
interface StateCallback {
    fun setLoadState(value: LunaState)

    /** The state machine names the move so; it is [setLoadState]. */
    fun setState(state: LunaState) = setLoadState(state)
}
