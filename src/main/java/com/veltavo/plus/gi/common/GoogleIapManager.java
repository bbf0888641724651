package com.veltavo.plus.gi.common;

import android.app.Application;

import com.veltavo.plus.gi.common.launchers.Launcher;
import com.veltavo.plus.gi.common.launchers.LoginLauncher;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Entry point for in-app purchase handling: setup, launchers for purchase and login, and purchase
 * details.
 */
public interface GoogleIapManager {
    /**
     * The String callback receives a value from the flow and the Function0 is the no-argument
     * callback; both are supplied by the caller.
     */
    LoginLauncher createPurchaseLauncher(androidx.activity.result.ActivityResultCaller caller, Function1<? super String, Unit> function1, Function0<Unit> function0);

    void initialize(Application application);

    void setCallbacks(Function1<? super String, Unit> function1, Function0<Unit> function0);

    Launcher createLoginLauncher(androidx.activity.result.ActivityResultCaller caller, Function1<? super String, Unit> function1, Function0<Unit> function0);

    /**
     * Purchase details are delivered as a single reactive JSON result.
     */
    Observable<JSONObject> getPurchaseDetails();

    void setListener(GiKitConfiguration giKitConfiguration);
}
