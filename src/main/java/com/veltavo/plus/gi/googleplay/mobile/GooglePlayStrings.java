/*
 * Holds the billing title string resource id, assigned once from R.string.
 */
package com.veltavo.plus.gi.googleplay.mobile;

public final class GooglePlayStrings {
    public static final int BILLING_TITLE;

    static {
        BILLING_TITLE = R.string.gi_billing_title;
    }
}
