package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** A form event for the event stream: a form is begun, submitted or abandoned. */
public class FormPayload implements IDiscoveryPayload {

    public enum ActionType { INITIATE, SUBMIT, ABANDON }
}
