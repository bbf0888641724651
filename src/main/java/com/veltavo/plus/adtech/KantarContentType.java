/*
 * Maps each form factor to a string resource id rather than literal text. Resolve getValue through
 * Android resources to get the actual label.
 */
package com.veltavo.plus.adtech;

import com.veltavo.discoveryplus.mobile.apac.R;

public enum KantarContentType {
    MOBILE(R.string.kantar_content_type_mobile),
    TABLET(R.string.kantar_content_type_tablet),
    TV(R.string.kantar_content_type_tv);
    
    public final int value;

    KantarContentType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
