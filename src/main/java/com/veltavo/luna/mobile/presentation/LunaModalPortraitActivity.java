/*
 * Subclass of LunaModalActivity that keeps its page loader behaviour unchanged.
 */
package com.veltavo.luna.mobile.presentation;

import java.util.LinkedHashMap;

public final class LunaModalPortraitActivity extends LunaModalActivity {

    public LunaModalPortraitActivity() {
        new LinkedHashMap<>();
    }
}
