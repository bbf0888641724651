package com.veltavo.plus.common.app;

import androidx.lifecycle.s;

/**
 * Application-wide lifecycle owner, declared as its own type so it can be injected.
 */
public interface AppLifecycleOwner extends s {
}
