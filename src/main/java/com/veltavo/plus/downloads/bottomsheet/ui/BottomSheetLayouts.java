/*
 * Layout resource ID that BottomSheetBinding.inflate hands to LayoutInflater.inflate.
 */
package com.veltavo.plus.downloads.bottomsheet.ui;

public final class BottomSheetLayouts {
    public static final int layout = 2131624154;
}
