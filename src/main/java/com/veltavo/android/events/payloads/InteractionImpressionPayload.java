/*
 * Adds a network and a sort order to the fields inherited from the base interaction payload. The
 * event manager sends it with type "interactionImpression", taken from its class name.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.InteractionBasePayload;

/** An item shown on a screen, for the event stream. */
public class InteractionImpressionPayload extends InteractionBasePayload {

    private String network;
    private String sortOrder;

    public String getNetwork() { return network; }
    public void setNetwork(String network) { this.network = network; }
    public String getSortOrder() { return sortOrder; }
    public void setSortOrder(String sortOrder) { this.sortOrder = sortOrder; }
}
