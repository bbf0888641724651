/*
 * Maps each form factor to a lowercase device-type label for ad tech, read through getValue.
 */
package com.veltavo.plus.adtech;

public enum AdDeviceType {
    MOBILE("dplay-android-phone"),
    TABLET("dplay-android-tablet"),
    TV("dplay-android-tv");
    
    public final String value;

    AdDeviceType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
