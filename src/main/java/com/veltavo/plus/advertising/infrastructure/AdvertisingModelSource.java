package com.veltavo.plus.advertising.infrastructure;

import androidx.lifecycle.s;

import io.reactivex.t;

import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo;

/**
 * Extends s, so any implementation must also satisfy that interface's contract.
 */
public interface AdvertisingModelSource extends s {
    t<AdClientInfo> observeAdvertisements();
}
