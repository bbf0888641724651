/*
 * Holds one fixed int layout identifier as a public constant.
 */
package com.veltavo.player.cast.chromecast;

public final class ChromecastLayoutIds {
    public static final int layoutId = 2131428472;
}
