/*
 * Declares callbacks that each receive a JSONObject payload: one for a pending state and one each
 * for account, authentication, browse and purchase tracking.
 */
package com.veltavo.plus.gi.common;

import org.json.JSONObject;

public abstract interface GoogleEventSink {
	public abstract void onPending(JSONObject jSONObject);

	public abstract void trackAccountJson(JSONObject jSONObject);

	public abstract void trackAuthenticationJson(JSONObject jSONObject);

	public abstract void trackBrowseJson(JSONObject jSONObject);

	public abstract void trackPurchaseJson(JSONObject jSONObject);
}
