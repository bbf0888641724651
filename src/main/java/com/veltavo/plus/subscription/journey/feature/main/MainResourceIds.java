/*
 * Holds one fixed integer constant for the main subscription journey feature, read by name.
 */
package com.veltavo.plus.subscription.journey.feature.main;

public final class MainResourceIds {
    // Android resource id
    public static final int mainResId = 2131231122;
}
