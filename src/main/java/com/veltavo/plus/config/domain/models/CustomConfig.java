/*
 * Groups the site URLs and the events endpoint of the backend configuration into immutable
 * holders, each value fixed by its constructor.
 */
package com.veltavo.plus.config.domain.models;

/**
 * The app-specific part of the backend configuration: the site URLs and the events endpoint.
 */
public final class CustomConfig {
    private final Urls urls;
    private final EventsConfig eventsConfig;

    public CustomConfig(Urls urls, EventsConfig eventsConfig) {
        this.urls = urls;
        this.eventsConfig = eventsConfig;
    }

    public Urls getUrls() {
        return urls;
    }

    public EventsConfig getEventsConfig() {
        return eventsConfig;
    }

    /**
     * Nested static, so a Urls can be built without a CustomConfig; it holds one address, which
     * its getter returns unchanged.
     */
    public static final class Urls {
        private final String primaryUrl;

        public Urls(String primaryUrl) {
            this.primaryUrl = primaryUrl;
        }

        public String getPrimaryUrl() {
            return primaryUrl;
        }
    }

    /**
     * Same pattern for the events endpoint; a null endpoint passes straight through to callers.
     */
    public static final class EventsConfig {
        private final String endpoint;

        public EventsConfig(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getEndpoint() {
            return endpoint;
        }
    }
}
