/*
 * Main activity variant that memoizes findViewById lookups in a map keyed by view id.
 */
package com.veltavo.luna.mobile.presentation;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LunaMainPortraitActivity extends LunaMainActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view if present, otherwise looks it up and caches only non-null results,
     * so a missing id is retried on every call.
     */
    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }
}
