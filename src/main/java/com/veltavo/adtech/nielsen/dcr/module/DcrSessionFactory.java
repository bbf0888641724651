/*
 * Creates a DcrEventBuilder from a DcrAppInfo and a numeric player id.
 */
package com.veltavo.adtech.nielsen.dcr.module;

public interface DcrSessionFactory {

    DcrEventBuilder createSession(DcrAppInfo appId, long playerId);

}
