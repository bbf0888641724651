/*
 * Groups three named int constants, which callers compile in by value.
 */
package com.veltavo.plus.epg;

public final class EpgColorIds {
    public static final int epgAccentColor = 2131100496;
    public static final int epgPrimaryColor = 2131099893;
    public static final int epgSecondaryColor = 2131100488;
}
