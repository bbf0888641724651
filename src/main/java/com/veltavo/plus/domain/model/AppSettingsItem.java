package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class AppSettingsItem extends LinkCardLayout {
    public AppSettingsItem() {
        // The layout argument is left to the parent's default, unlike
        // SignOutItem which passes its own layout.
        super(R.string.app_settings);
    }
}
