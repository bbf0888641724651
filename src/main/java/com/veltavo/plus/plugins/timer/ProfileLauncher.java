/*
 * Declares launching the profile screen from an Activity, with a separate check for whether that
 * launch is possible, plus a static helper that fills in default arguments.
 */
package com.veltavo.plus.plugins.timer;

import android.app.Activity;

import com.veltavo.plus.common.profile.domain.models.Profile;

import java.util.List;

public interface ProfileLauncher {
    boolean canLaunchProfileScreen(Activity activity);

    void launchProfileScreen(Activity activity, List<Profile> profiles);

    final class DefaultImpls {
        // the profile list falls back to null when bit 2 of the mask is set
        public static void launchProfileScreen$default(ProfileLauncher launcher, Activity activity, List profiles, int mask, Object handler) {
            // A non-null handler stands for a super call, which this helper rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launchProfileScreen");
            }
            // Example: mask 2 passes null for profiles, while mask 0 passes the given list; no
            // other bit is read.
            launcher.launchProfileScreen(activity, (mask & 2) != 0 ? null : profiles);
        }
    }
}
