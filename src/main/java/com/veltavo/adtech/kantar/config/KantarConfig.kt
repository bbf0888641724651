package com.veltavo.adtech.kantar.config

/** The settings of the Kantar audience measurement integration. */
interface KantarConfig
