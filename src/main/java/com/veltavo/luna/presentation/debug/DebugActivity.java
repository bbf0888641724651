/*
 * Activity whose only behaviour is setting LunaLayouts.debug as its content on each creation,
 * including recreation with saved state.
 */
package com.veltavo.luna.presentation.debug;

import android.os.Bundle;

import com.veltavo.luna.LunaLayouts;
import com.veltavo.luna.presentation.LunaBaseActivity;

import java.util.LinkedHashMap;

public final class DebugActivity extends LunaBaseActivity {

    public DebugActivity() {
        new LinkedHashMap<>();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state bundle is only passed to the base class; nothing here reads it.
        setContentView(LunaLayouts.debug);
    }
}
