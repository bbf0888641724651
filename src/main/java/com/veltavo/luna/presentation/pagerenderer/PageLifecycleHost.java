package com.veltavo.luna.presentation.pagerenderer;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

public interface PageLifecycleHost {

    /**
     * Exposes the host lifecycle and view model store so pages can scope to them.
     */
    LifecycleOwner getLifecycle();

    ViewModelStoreOwner getViewModelStore();

    /** The host lifecycle under the name the page holders read it by. */
    default LifecycleOwner getLifecycleOwner() {
        return getLifecycle();
    }

}
