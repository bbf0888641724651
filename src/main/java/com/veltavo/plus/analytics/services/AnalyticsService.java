package com.veltavo.plus.analytics.services;

import com.veltavo.android.events.payloads.ClientAttributes;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

import io.reactivex.Observable;

/**
 * Represents the service that tracks analytics events
 */
public interface AnalyticsService {
    /**
     * Tracks the given event
     */

    public abstract void trackEvent(IDiscoveryPayload event, boolean isOffline);

    /** trackEvent with isOffline left out, as false. */
    default void trackEvent(IDiscoveryPayload event) {
        trackEvent(event, false);
    }

    /**
     * Sets the connection type reported with the events that follow.
     */
    public abstract void setConnectionType(ClientAttributes.ConnectionType connectionType);

    /**
     * Emits a message for each tracking error.
     */
    public abstract Observable<String> getTrackingErrors();

    public static final class AnalyticsServiceDefaults {
        /**
         * Default handler for trackEvent: when bit 0x2 of mask is set, isOffline becomes false. A
         * non-null handler is rejected with UnsupportedOperationException.
         */
        public static void trackEventDefault(AnalyticsService service, IDiscoveryPayload event, boolean isOffline, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            }
            if ((mask & 0x2) != 0) {
                isOffline = false;
            }
            service.trackEvent(event, isOffline);
        }
    }
}
