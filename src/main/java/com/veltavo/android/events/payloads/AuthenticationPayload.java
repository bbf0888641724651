package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** A sign-in or sign-out event for the event stream; the action says which. */
public class AuthenticationPayload implements IDiscoveryPayload {

    public enum ActionType {
        LOGIN, LOGIN_FAILURE, LOGOUT, FORCED_LOGOUT, FORGOT_PASSWORD, AFFILIATE_SELECT, AFFILIATE_DIRECT
    }
}
