/*
 * Lists three media kinds: video, audio and other.
 */
package com.veltavo.videoplayer.common.core;

public enum MediaType2 {
   VIDEO,
   AUDIO,
   OTHER
}
