package com.veltavo.gi.presentation.adapters;

import android.os.Bundle;

import com.veltavo.gi.model.PurchaseResult;

/**
 * Converts a video or channel {@link PurchaseResult} to a {@link Bundle} holding its asset id, otherwise returns null.
 */
public final class AssetBundleMapper implements BundleMapper<PurchaseResult> {

    /**
     * Only Video and Channel results produce a Bundle. Any other subtype, or null, returns null,
     * so callers must handle a null result.
     */
    @Override
    public Bundle toBundle(PurchaseResult objectToMap) {
        Bundle result;
        if (objectToMap instanceof PurchaseResult.Video) {
            result = new Bundle();
            // Video and Channel results use different keys. A reader of the bundle checks which
            // key is present to tell the asset kind.
            result.putString("videoAssetId", ((PurchaseResult.Video) objectToMap).getAssetId());
        } else if (objectToMap instanceof PurchaseResult.Channel) {
            result = new Bundle();
            result.putString("channelAssetId", ((PurchaseResult.Channel) objectToMap).getAssetId());
        } else {
            result = null;
        }

        return result;
    }

}
