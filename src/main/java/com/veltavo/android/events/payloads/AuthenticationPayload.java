/*
 * Carries one sign-in event as four plain fields, all null until set. Published through the event
 * manager, it gets the event type "authentication" from its class name.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** A sign-in or sign-out event for the event stream; the action says which. */
public class AuthenticationPayload implements IDiscoveryPayload {

    public enum ActionType {
        LOGIN, LOGIN_FAILURE, LOGOUT, FORCED_LOGOUT, FORGOT_PASSWORD, AFFILIATE_SELECT, AFFILIATE_DIRECT
    }

    private ActionType action;
    /**
     * No check ties this id to the action, so it is sent with whatever action is set, including
     * none.
     */
    private String affiliateId;
    private String screenName;
    private String screenURI;

    public ActionType getAction() { return action; }
    public void setAction(ActionType action) { this.action = action; }
    public String getAffiliateId() { return affiliateId; }
    public void setAffiliateId(String affiliateId) { this.affiliateId = affiliateId; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenURI() { return screenURI; }
    public void setScreenURI(String screenURI) { this.screenURI = screenURI; }
}
