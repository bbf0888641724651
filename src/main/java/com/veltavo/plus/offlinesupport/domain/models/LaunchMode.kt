package com.veltavo.plus.offlinesupport.domain.models

/**
 * How the app starts: Online with a network, Offline without one (only downloads can be opened).
 */
sealed class LaunchMode {
    object Online : LaunchMode()

    object Offline : LaunchMode()
}
