/*
 * Holds the Sonic client's current token in memory and logs a warning through Timber each time a
 * new token is set.
 */
package com.veltavo.luna.data;

import com.veltavo.sonicclient.handlers.SonicTokenHandler;

import timber.log.Timber;

public final class TokenHandler implements SonicTokenHandler {
    public String token;

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public void setToken(String token) {
        Timber.Forest.w("New token set in Sonic client");
        this.token = token;
    }
}
