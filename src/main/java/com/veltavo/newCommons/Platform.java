/*
 * Enumerates five platform values.
 */
package com.veltavo.newCommons;

public enum Platform {
    ANDROID,
    ANDROIDTV,
    FIREOS,
    FIRETV,
    DIRECTV;

    /**
     * Returns a new array in declaration order on every call.
     */
    public static final Platform[] getAll() {
        return new Platform[]{ANDROID, ANDROIDTV, FIREOS, FIRETV, DIRECTV};
    }
}
