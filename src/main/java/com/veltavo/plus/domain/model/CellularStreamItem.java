package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.mobile.apac.R;

/**
 * Object that defines the model for the cellular stream item.
 */
public final class CellularStreamItem extends LinkCardLayout {
    public CellularStreamItem() {
        // Uses a dedicated cellular card layout instead of the default one; the title is the
        // stream over cellular string.
        super(R.string.stream_over_cellular, R.layout.link_cellular_stream_card);
    }
}
