/*
 * Signals readiness and hands over a no-argument function for profile selection.
 */
package com.veltavo.plus.plugins.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TimerCallback {
    void onReady(Function0<Unit> onProfileSelect);
}
