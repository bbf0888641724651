/*
 * Holds one fixed int string identifier as a public constant.
 */
package com.veltavo.player.cast.chromecast;

public final class ChromecastStringIds {

    public static final int stringId = 2131689473;

}
