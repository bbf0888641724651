/*
 * Takes a partner name and a ViewGroup content frame to attach an overlay into.
 */
package com.veltavo.partners;

import android.view.ViewGroup;

public interface PartnerOverlay {

    void setPartnerName(String name);

    void attachView(ViewGroup contentFrame);
}
