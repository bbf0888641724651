/*
 * Link card item that passes only the account string resource to LinkCardLayout.
 */
package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.mobile.apac.R;

public final class AccountItem extends LinkCardLayout {
    public AccountItem() {
        super(R.string.account);
    }
}
