package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.InteractionBasePayload;

/** A click on an item or element of a screen, for the event stream. */
public class InteractionClickPayload extends InteractionBasePayload {

    private String element;
    private boolean holdClick;
    private String searchTerm;

    public String getElement() { return element; }
    public void setElement(String element) { this.element = element; }
    public boolean getHoldClick() { return holdClick; }
    public void setHoldClick(boolean holdClick) { this.holdClick = holdClick; }
    public String getSearchTerm() { return searchTerm; }
    public void setSearchTerm(String searchTerm) { this.searchTerm = searchTerm; }
}
