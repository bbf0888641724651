package com.veltavo.luna.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This is an interface for running an action
 */
public interface ActionRunner {

    /**
     * @param action - action to be run
     */
    void run(Function0<Unit> action);
}
