/*
 * View ID constants that BottomSheetBinding.bind looks up in the inflated layout.
 */
package com.veltavo.plus.downloads.bottomsheet.ui;

public final class BottomSheetIds {
    public static final int composeViewId = 2131427775;
    public static final int dividerId = 2131427962;
}
