package com.veltavo.plus.analytics.repositories;

import com.veltavo.plus.analytics.models.AnalyticsScreenState;

/**
 * Holds the current and previous screen and the session details that are attached to analytics
 * events.
 */
public interface ScreenTrackingRepository {
    public abstract String getCurrentScreen();

    public abstract String getPreviousScreen();

    public abstract AnalyticsScreenState getScreenInfo();

    public abstract String getSessionId();

    public abstract String resolveScreenName(String screenName);

    public abstract void setAppVersion(String appVersion);

    public abstract void setCarouselIndex(int index);

    /**
     * When force is true, the screen is set even if other code would skip it.
     */
    public abstract void setCurrentScreen(String screenName, boolean force);

    /** setCurrentScreen with force left out, as false. */
    default void setCurrentScreen(String screenName) {
        setCurrentScreen(screenName, false);
    }

    /** The location on the screen that the next event refers to. */
    public abstract void setScreenLocation(String screenLocation);

    /** Records the page that has loaded as the current page name. */
    public abstract void trackPageLoad(String pageName);

    public abstract void setPreviousScreen(String screenName);

    public abstract void setProfileId(String profileId);

    public abstract void setReferrer(String referrer);

    public abstract void setScreenName(String screenName);

    public abstract void setSessionId(String sessionId);

    public abstract void setUserId(String userId);

    public static final class ScreenTrackingDefaults {
        /**
         * Fills in defaults for setCurrentScreen: bit 0x2 of mask means force was left out, so it
         * becomes false. A non-null handler means a super call, which is rejected.
         */
        public static void setCurrentScreenDefault(ScreenTrackingRepository repository, String screenName, boolean force, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentScreen");
            }
            // Only bit 0x2 is checked; the screen name is always passed as given.
            if ((mask & 0x2) != 0) {
                force = false;
            }
            repository.setCurrentScreen(screenName, force);
        }
    }
}
