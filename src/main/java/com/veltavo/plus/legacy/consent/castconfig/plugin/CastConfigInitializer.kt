package com.veltavo.plus.legacy.consent.castconfig.plugin

/** Made by [CastConfigPlugin2]'s constructor; nothing of it is called. */
class CastConfigInitializer
