package com.veltavo.utils.log

/** The player's logger under the name its callers use. */
typealias DiscoLogger = PlayerLogger
