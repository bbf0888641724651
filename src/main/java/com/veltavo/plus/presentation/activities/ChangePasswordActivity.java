/*
 * Shows only the change-password layout; super.onCreate runs first, so the base tracking activity
 * is set up before the content view.
 */
package com.veltavo.plus.presentation.activities;

import android.os.Bundle;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class ChangePasswordActivity extends ScreenLoadTrackingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }
}
