package com.veltavo.plus.adtech;

/**
 * Lower-case device type strings used for ad targeting.
 */
public enum AdDeviceType {
    MOBILE("dplay-android-phone"),
    TABLET("dplay-android-tablet"),
    TV("dplay-android-tv");
    
    public final String value;

    AdDeviceType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
