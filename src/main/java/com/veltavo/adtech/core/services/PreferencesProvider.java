/*
 * Declares one accessor through which callers obtain an Android SharedPreferences instance.
 */
package com.veltavo.adtech.core.services;

import android.content.SharedPreferences;

public interface PreferencesProvider {
    SharedPreferences getPreferences();
}
