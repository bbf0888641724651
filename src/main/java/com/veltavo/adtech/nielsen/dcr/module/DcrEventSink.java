/*
 * Accepts DcrParameters to send with a URL and method name, and reports errors by name and code.
 */
package com.veltavo.adtech.nielsen.dcr.module;

import com.veltavo.adtech.nielsen.dcr.domain.DcrParameters;

public interface DcrEventSink {

    void sendEvent(String url, String methodName, DcrParameters parameters);

    void sendError(String name, String code);
}
