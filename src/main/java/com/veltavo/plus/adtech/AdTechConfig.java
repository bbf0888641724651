/*
 * Supplies the ad configuration and the player type used by ad-tech code.
 */
package com.veltavo.plus.adtech;

public interface AdTechConfig {
    AdConfig getAdConfig();

    PlayerType getPlayerType();
}
