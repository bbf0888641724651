package com.veltavo.sonicclient.handlers;

/**
 * The token holder an embedding SDK gives the Sonic client; same contract as TokenHandler.
 */
public interface SonicTokenHandler extends TokenHandler {
}
