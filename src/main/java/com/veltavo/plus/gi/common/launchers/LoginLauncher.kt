package com.veltavo.plus.gi.common.launchers

/**
 * Starts a sign-in flow that takes no input.
 */
interface LoginLauncher {
    fun launch()
}
