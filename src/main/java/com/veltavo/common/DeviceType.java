/*
 * Enumerates four device kinds that the code can tell apart.
 */
package com.veltavo.common;

public enum DeviceType {
    ANDROID,
    ANDROIDTV,
    FIREOS,
    FIRETV
}
