/*
 * Supplies a LunaSdk.InitArgs.Realm through a single getter, getTheme.
 */
package com.veltavo.plus.configuration.luna;

import com.veltavo.luna.LunaSdk;

public interface LunaThemeProvider {
    LunaSdk.InitArgs.Realm getTheme();
}
