/*
 * Declares a Google in-app purchase and login manager. It is initialized with the Application,
 * takes callbacks or a GiKitConfiguration listener, creates launchers bound to an
 * ActivityResultCaller, and exposes purchase details as an RxJava Observable of JSONObject.
 */
package com.veltavo.plus.gi.common;

import android.app.Application;

import com.veltavo.plus.gi.common.launchers.Launcher;
import com.veltavo.plus.gi.common.launchers.LoginLauncher;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public interface GoogleIapManager {
    /**
     * onSuccess receives a value from the flow and onFailure is the no-argument
     * callback; both are supplied by the caller.
     */
    LoginLauncher createPurchaseLauncher(androidx.activity.result.ActivityResultCaller caller, Function1<? super String, Unit> onSuccess, Function0<Unit> onFailure);

    void initialize(Application application);

    /**
     * Takes the same onSuccess and onFailure pair as the launcher factories, but with no
     * ActivityResultCaller.
     */
    void setCallbacks(Function1<? super String, Unit> onSuccess, Function0<Unit> onFailure);

    /**
     * Returns the base Launcher type, while createPurchaseLauncher returns LoginLauncher.
     */
    Launcher createLoginLauncher(androidx.activity.result.ActivityResultCaller caller, Function1<? super String, Unit> onSuccess, Function0<Unit> onFailure);

    Observable<JSONObject> getPurchaseDetails();

    void setListener(GiKitConfiguration giKitConfiguration);
}
