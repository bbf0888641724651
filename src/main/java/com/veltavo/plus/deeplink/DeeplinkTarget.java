/*
 * Exposes a name, a URL and a validity flag for a deep link.
 */
package com.veltavo.plus.deeplink;

public interface DeeplinkTarget {
    String getName();

    String getUrl();

    boolean isValid();
}
