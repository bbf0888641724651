/*
 * Backstack holder fragment that hands its base class a new LunaPageLoaderFragment on each request
 * and keeps a map of views by integer id.
 */
package com.veltavo.luna.mobile.presentation;

import android.view.View;

import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LunaBackstackHolderFragment extends LunaBaseBackstackHolderFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public LunaPageLoaderFragment createPageLoaderFragment() {
        return new LunaPageLoaderFragment();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The map is emptied after the base teardown, so no view outlives the destroyed hierarchy.
        clearViewCache();
    }
}
