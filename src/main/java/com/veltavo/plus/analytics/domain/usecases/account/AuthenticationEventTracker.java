/*
 * Declares two ways to report authentication analytics: by action type alone, or as a prebuilt
 * JSONObject payload.
 */
package com.veltavo.plus.analytics.domain.usecases.account;

import com.veltavo.android.events.payloads.AuthenticationPayload;

import org.json.JSONObject;

public interface AuthenticationEventTracker {
    void triggerAuthenticationEvent(AuthenticationPayload.ActionType actionType);

    void trackAuthenticationJson(JSONObject payload);
}
