/*
 * Link card item that passes only the notifications string resource to LinkCardLayout.
 */
package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class NotificationsItem extends LinkCardLayout {
    public NotificationsItem() {
        super(R.string.notifications);
    }
}
