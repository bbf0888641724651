/*
 * Implements ResourceIdProvider by returning the Google Play billing title string resource id from
 * GooglePlayStrings.
 */
package com.veltavo.plus.gi.googleplay.mobile;

import com.veltavo.plus.gi.common.ResourceIdProvider;

public final class GooglePlayResourceProvider implements ResourceIdProvider {
    @Override
    public int getBillingTitle() {
        return GooglePlayStrings.BILLING_TITLE;
    }
}
