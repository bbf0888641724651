package com.veltavo.adtech.kantar.module

/** What the Kantar display module reports about the measured player. */
enum class KantarModuleEvent { PLAY, PAUSE, STOP }
