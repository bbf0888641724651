/*
 * Describes an ad event by its audience, id, code and type on top of BaseEvent, and defines the
 * enums those values are drawn from.
 */
package com.veltavo.adtech.eventstream.models;

public interface AdEvent extends BaseEvent {
    Audience getAudience();

    String getId();

    EventCode getCode();

    EventType getType();

    /**
     * Possible LogLevel values
     */
    enum LogLevel {
        DEBUG, INFO, WARN, ERROR, FATAL;

        /**
         * Builds a new array on each call, so a caller can change it without affecting later
         * calls; the order matches the declaration order.
         */
        public static LogLevel[] getAll() {
            return new LogLevel[]{DEBUG, INFO, WARN, ERROR, FATAL};
        }
    }

    /**
     * Possible EventCode values
     */
    enum EventCode {
        PLAYER("1010"),
        PING("1030"),
        PAUSE_AD("1040"),
        BRIGHT_LINE("1041"),
        INTERACTIVE_AD("1050");
        /**
         * Public and final, so callers can read the code string directly or through getCode.
         */
        public final String code;

        EventCode(String code) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }

        public static EventCode[] getAll() {
            return new EventCode[]{PLAYER, PING, PAUSE_AD, BRIGHT_LINE, INTERACTIVE_AD};
        }
    }

    enum EventType {
        PING("adtech-adPing"),
        PAUSE_AD("adtech-pauseAd"),
        BRIGHT_LINE("adtech-brightline"),
        INTERACTIVE_AD("adtech-interactiveAd"),
        /**
         * The only entry whose string does not begin with the adtech- prefix.
         */
        PLAYBACK_ERROR("player-playbackError");

        public final String code;

        EventType(String code) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }

        public static EventType[] getAll() {
            return new EventType[]{PING, PAUSE_AD, BRIGHT_LINE, INTERACTIVE_AD, PLAYBACK_ERROR};
        }
    }

    enum Audience {
        USER_FACING("userFacing"),
        INTERNAL("internal");

        /**
         * The label string is accepted but not stored, so no member can return it.
         */
        Audience(String audienceType) { }

        public static Audience[] getAll() {
            return new Audience[]{USER_FACING, INTERNAL};
        }
    }

}
