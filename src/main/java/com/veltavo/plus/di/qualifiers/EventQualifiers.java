/*
 * Creates two Koin string qualifiers once, at class initialization, and exposes them through
 * getters. Definitions of the same type can then be registered and resolved separately by name.
 */
package com.veltavo.plus.di.qualifiers;

import org.koin.core.qualifier.StringQualifier;

public final class EventQualifiers {
    public static final StringQualifier navigateToAccountQualifier;
    public static final StringQualifier navigateToSettingsQualifier;

    static {
        // The two string values differ, so Koin never matches one qualifier against the other's
        // definitions.
        navigateToAccountQualifier = new StringQualifier("navigateToAccountEventQualifier");
        navigateToSettingsQualifier = new StringQualifier("navigateToSettingsEventQualifier");
    }
    
    public static final StringQualifier getNavigateToAccountQualifier() {
        return EventQualifiers.navigateToAccountQualifier;
    }
    
    public static final StringQualifier getNavigateToSettingsQualifier() {
        return EventQualifiers.navigateToSettingsQualifier;
    }
}
