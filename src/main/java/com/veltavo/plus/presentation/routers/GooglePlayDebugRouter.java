/*
 * Router that starts the Google Play debug activity from the activity it is given.
 */
package com.veltavo.plus.presentation.routers;

import android.app.Activity;
import android.content.Intent;

import com.veltavo.plus.presentation.activities.MobileGooglePlayDebugActivity;

public final class GooglePlayDebugRouter implements Router {
    @Override // com.veltavo.plus.presentation.routers.Router
    public void navigate(Activity activity) {
        // A null activity makes navigation a silent no-op instead of throwing.
        if (activity != null) {
            Intent intent = new Intent(activity, MobileGooglePlayDebugActivity.class);
            activity.startActivity(intent);
        }
    }
}
