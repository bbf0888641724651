/*
 * Maps each platform to a player identifier string. The version is written into each literal
 * rather than computed, so it has to be edited in all three.
 */
package com.veltavo.plus.adtech;

public enum PlayerType {
    ANDROID_TV("dplus_android_tv_player_ver5.28.0"),
    FIRE_TV("dplus_firetv_player_ver5.28.0"),
    MOBILE("dplus_android_player_ver5.28.0");
    
    public final String value;

    PlayerType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
