/*
 * Page activity for modal screens that gives its base class a new LunaPageLoaderFragment each time
 * one is requested.
 */
package com.veltavo.luna.mobile.presentation;

import com.veltavo.luna.presentation.LunaPageActivity;

import java.util.LinkedHashMap;

public class LunaModalActivity extends LunaPageActivity {

    public LunaModalActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public LunaPageLoaderFragment createPageLoaderFragment() {
        return new LunaPageLoaderFragment();
    }
}
