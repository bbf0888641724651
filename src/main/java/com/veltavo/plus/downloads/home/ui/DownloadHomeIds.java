/*
 * Holds a single compile-time int constant, layoutId, for other code.
 */
package com.veltavo.plus.downloads.home.ui;

public final class DownloadHomeIds {
    public static final int layoutId = 2131231357;
}
