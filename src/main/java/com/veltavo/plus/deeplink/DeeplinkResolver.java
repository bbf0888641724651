/*
 * Maps an Android Uri to a DeeplinkTarget; each implementation decides the mapping.
 */
package com.veltavo.plus.deeplink;

import android.net.Uri;

public interface DeeplinkResolver {
    DeeplinkTarget resolve(Uri uri);
}
