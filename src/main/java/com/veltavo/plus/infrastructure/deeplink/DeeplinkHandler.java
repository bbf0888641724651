/*
 * Declares a single operation that processes an incoming Android Intent.
 */
package com.veltavo.plus.infrastructure.deeplink;

import android.content.Intent;

public interface DeeplinkHandler {
    void handleIntent(Intent intent);
}
