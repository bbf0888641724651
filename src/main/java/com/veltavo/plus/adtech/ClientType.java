/*
 * Covers the same three form factors as AdDeviceType but with upper-case client labels, so the two
 * are not interchangeable.
 */
package com.veltavo.plus.adtech;

public enum ClientType {
    MOBILE("DPLAY-Android-Phone"),
    TABLET("DPLAY-Android-Tablet"),
    TV("DPLAY-Android-TV");
    
    public final String value;

    ClientType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
