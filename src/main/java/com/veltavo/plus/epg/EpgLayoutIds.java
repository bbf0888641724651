/*
 * Holds a single named int constant that is inlined wherever it is referenced at compile time.
 */
package com.veltavo.plus.epg;

public final class EpgLayoutIds {
    public static final int epgMainLayout = 2131492896;
}
