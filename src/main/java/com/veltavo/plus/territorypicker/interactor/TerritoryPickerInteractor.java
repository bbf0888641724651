/*
 * Declares one operation that presents the territory picker from a supplied Activity.
 */
package com.veltavo.plus.territorypicker.interactor;

import android.app.Activity;

public interface TerritoryPickerInteractor {
    void show(Activity activity);
}
