/*
 * Holds the title and caption string resource ids for the delete-download sheet, both assigned in
 * a static block.
 */
package com.veltavo.plus.compositions.bottomsheet.ui;

public final class BottomSheetResources {
    public static final int titleRes;
    public static final int messageRes;

    static {
        titleRes = R.string.delete_download_title;
        messageRes = R.string.delete_download_caption;
    }
}
