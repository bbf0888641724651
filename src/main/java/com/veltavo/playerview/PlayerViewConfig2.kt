package com.veltavo.playerview

/** The name the offline player uses for [PlayerViewConfig]. */
typealias PlayerViewConfig2 = PlayerViewConfig
