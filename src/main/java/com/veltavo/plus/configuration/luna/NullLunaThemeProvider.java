/*
 * Implements LunaThemeProvider with no theme: getTheme always returns null, so callers must handle
 * a null Realm.
 */
package com.veltavo.plus.configuration.luna;

import com.veltavo.luna.LunaSdk;

public final class NullLunaThemeProvider implements LunaThemeProvider {
    @Override // com.veltavo.plus.configuration.luna.LunaThemeProvider
    public LunaSdk.InitArgs.Realm getTheme() {
        return null;
    }
}
