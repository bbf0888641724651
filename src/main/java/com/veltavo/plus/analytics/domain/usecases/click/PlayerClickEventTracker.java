/*
 * Extends the click tracker with player-side triggers that take prebuilt event models, such as
 * rail, collection item, element and back-press clicks. It also takes a generic AnalyticsEvent and
 * has an onPending hook that receives a raw JSON payload.
 */
package com.veltavo.plus.analytics.domain.usecases.click;

import com.veltavo.plus.analytics.models.events.AnalyticsEvent;
import com.veltavo.plus.analytics.models.events.BackPressedClickEvent;
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent;
import com.veltavo.plus.analytics.models.events.ElementClickEvent;
import com.veltavo.plus.analytics.models.events.RailClickEvent;

import org.json.JSONObject;

public interface PlayerClickEventTracker extends ClickEventTracker {
    void onPending(JSONObject payload);

    void triggerAnalyticsEvent(AnalyticsEvent analyticsEvent);

    void triggerCollectionItemClickEvent(CollectionItemClickEvent collectionItemClickEvent);

    void triggerRailClickEvent(RailClickEvent railClickEvent);

    void triggerBackPressedClickEvent(BackPressedClickEvent backPressedClickEvent);

    void triggerElementClickEvent(ElementClickEvent elementClickEvent);
}
