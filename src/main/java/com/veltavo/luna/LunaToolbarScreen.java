/*
 * A screen base that holds an optional toolbar of a generic type and releases it when the screen
 * is destroyed, before the parent screen's own teardown runs.
 */
package com.veltavo.luna;

import com.veltavo.luna.presentation.LunaActivityToolbarBase;
import com.veltavo.luna.presentation.LunaBaseScreen;

public abstract class LunaToolbarScreen<T extends LunaActivityToolbarBase> extends LunaBaseScreen {
    public T toolbar;

    public final T getToolbar() {
        return this.toolbar;
    }

    public final void setToolbar(T toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onDestroy() {
        T toolbar = this.toolbar;
        // A screen whose toolbar was never set skips the release.
        if (toolbar != null) {
            toolbar.release();
        }
        super.onDestroy();
    }
}
