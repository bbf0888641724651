/*
 * Provides one fixed sample download item for previews, reachable either as a static field or
 * through the singleton instance's getter.
 */
package com.veltavo.plus.compositions.bottomsheet.ui.downloads.preview;

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel;

public final class DownloadsPreviewFixtures {
    public static final DownloadsPreviewFixtures instance = new DownloadsPreviewFixtures();
    /**
     * All values are positional, so the null and the trailing 30 and 48 take their meaning from
     * the Item constructor order.
     */
    public static final DownloadBottomSheetModel.Item sampleItem = new DownloadBottomSheetModel.Item(
        "123",
        new DownloadBottomSheetModel.Item.Primary.Downloaded(1),
        new DownloadBottomSheetModel.Item.Secondary.Size(1),
        true,
        "When In Rome",
        null,
        30,
        48
    );

    public final DownloadBottomSheetModel.Item getSampleItem() {
        return sampleItem;
    }
}
