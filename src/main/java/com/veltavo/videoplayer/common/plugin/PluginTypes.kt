package com.veltavo.videoplayer.common.plugin

/** The groups of player events that a plugin asks for through its dependencies. */
enum class PluginEvent { VIDEO_METADATA, PLAYER_STATE, AD_STATE, CAST_STATE, LIFECYCLE }

/** Lifecycle steps of the screen hosting the player, passed on to the plugins. */
enum class PluginSetup { ON_PAUSE, ON_DESTROY }

/** Facts about the app and its user (ids, site, ad strategy) that plugins report with. */
data class AppMetadata(val data: Map<String, Any?> = emptyMap())
