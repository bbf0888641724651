/*
 * Single-method sink that sends a CastChannelMessage, one per call.
 */
package com.veltavo.player.cast.channel;

public interface CastChannelListener {

    void sendMessage(CastChannelMessage message);
}
