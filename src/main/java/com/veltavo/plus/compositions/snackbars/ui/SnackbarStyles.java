/*
 * Holds two int constants for snackbar text and theme styles; callers inline them at compile time.
 */
package com.veltavo.plus.compositions.snackbars.ui;

public final class SnackbarStyles {
    public static final int snackbarTextStyle = 2132017551;
    public static final int snackbarThemeStyle = 2132017550;
}
