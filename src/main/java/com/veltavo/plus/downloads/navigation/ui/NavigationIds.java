/*
 * Holds layoutId, the layout resource that NavigationBinding.inflate inflates.
 */
package com.veltavo.plus.downloads.navigation.ui;

public final class NavigationIds {
    public static final int layoutId = 2131624197;
}
