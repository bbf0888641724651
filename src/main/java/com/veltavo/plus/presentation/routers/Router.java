package com.veltavo.plus.presentation.routers;

import android.app.Activity;

/**
 * Opens a screen from the given activity.
 */
public interface Router {
    void navigate(Activity activity);
}
