package com.veltavo.luna.presentation.pagerenderer;

import androidx.lifecycle.b1;
import androidx.lifecycle.t;

public interface PageLifecycleHost {

    /**
     * Exposes the host lifecycle and view model store so pages can scope to them.
     */
    t getLifecycle();

    b1 getViewModelStore();

}
