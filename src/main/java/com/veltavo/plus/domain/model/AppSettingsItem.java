package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class AppSettingsItem extends LinkCardLayout {
    public AppSettingsItem() {
        // The 0, 2, null tail leaves the layout argument to the parent's default, unlike
        // SignOutItem which passes its own layout.
        super(R.string.app_settings, 0, 2, null);
    }
}
