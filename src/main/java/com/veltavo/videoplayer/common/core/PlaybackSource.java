/*
 * Lists where a playback action came from: the player, a plugin or the user.
 */
package com.veltavo.videoplayer.common.core;

public enum PlaybackSource {
   PLAYER,
   PLUGIN,
   USER
}
