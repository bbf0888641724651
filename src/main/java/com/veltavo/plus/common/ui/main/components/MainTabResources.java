/*
 * Two integer resource-id constants; Java inlines them into every caller.
 */
package com.veltavo.plus.common.ui.main.components;

public final class MainTabResources {
    public static final int resId1 = 2131099684;
    public static final int resId2 = 2131100488;
}
