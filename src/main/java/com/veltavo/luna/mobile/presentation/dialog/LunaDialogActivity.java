/*
 * Hosts a LunaDialogFragment built from the base class's title, message, three button texts and
 * cancelable flag, and closes itself when any button or cancel callback fires. Each callback runs
 * the base handling first and then calls finish.
 */
package com.veltavo.luna.mobile.presentation.dialog;

import android.os.Bundle;

import com.veltavo.luna.presentation.dialog.LunaBaseDialogActivity;

import java.util.LinkedHashMap;

@kotlin.Deprecated(message = "Use AlertDialogViewController going forward")
public final class LunaDialogActivity extends LunaBaseDialogActivity {

    public LunaDialogActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onNegative() {
        super.onNegative();
        finish();
    }

    @Override
    public void onNeutral() {
        super.onNeutral();
        finish();
    }

    @Override
    public void onPositive() {
        super.onPositive();
        finish();
    }

    @Override
    public void onCanceled() {
        super.onCanceled();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown only on first creation; on recreation the fragment manager restores
        // the existing dialog fragment, so showing again would stack a duplicate.
        if (savedInstanceState == null) {
            LunaDialogFragment.Factory.newInstance(getDialogTitle(), getDialogMessage(), getPositiveButtonText(), getNegativeButtonText(), getNeutralButtonText(), isDialogCancelable()).show(getSupportFragmentManager(), LunaDialogFragment.class.getName());
        }
    }
}
