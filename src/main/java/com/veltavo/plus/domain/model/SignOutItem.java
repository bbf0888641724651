/*
 * Link card item that passes the sign-out string together with its own card layout resource.
 */
package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class SignOutItem extends LinkCardLayout {
    public SignOutItem() {
        super(R.string.sign_out, R.layout.link_signout_card);
    }
}
