/*
 * Activity that sets LunaLayouts.splash as its content once super.onCreate has run; the class is
 * not final, so subclasses can extend this behaviour.
 */
package com.veltavo.luna.presentation;

import android.os.Bundle;

import com.veltavo.luna.LunaLayouts;

import java.util.LinkedHashMap;

public class LunaSplashActivity extends LunaBaseActivity {

    public LunaSplashActivity() {
        new LinkedHashMap<>();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LunaLayouts.splash);
    }
}
