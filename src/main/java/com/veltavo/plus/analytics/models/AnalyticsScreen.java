package com.veltavo.plus.analytics.models;

/**
 * The app's screens as analytics names them; value is the name sent and matched in page paths.
 */
public enum AnalyticsScreen {
    ABOUT("about"),
    ACCOUNT("account"),
    ACCOUNTMANAGEMENT("account-management"),
    ADDPROFILE("add-profile"),
    APPINFO("app-info"),
    CHANGEEMAIL("change-email"),
    CHANGEEMAILCONFIRMATION("change-email-confirmation"),
    CHANGEPASSWORD("change-password"),
    CHANNEL("channel"),
    DOWNLOAD_HOME_SCREEN("downloads"),
    DOWNLOAD_VIDEO_SCREEN("downloads-videos"),
    EDITPROFILE("edit-profile"),
    FORGOTPASSWORD("forgot-password"),
    FORGOTPASSWORDEMAILSENT("forgot-password-email-sent"),
    FORGOTPASSWORDSUBMITEMAIL("forgot-password-submit-email"),
    HOME("home"),
    LAPSED_PAYWALL("lapsed-paywall"),
    LOGIN("login"),
    MYLIST("my-list"),
    PLANPICKER("plan-picker"),
    PLAYBACK("playback"),
    PLAYLIST("playlist"),
    SEARCH("search"),
    SEARCHRESULTS("search-results"),
    SETTINGS("settings"),
    SHOW("show"),
    SHOWS("shows"),
    SPLASH("splash"),
    SPORTS("sports"),
    SUBSCRIPTION("subscription"),
    VIDEO("video"),
    VIDEOPLAYER("videoplayer"),
    WELCOME("welcome");

    public final String value;

    AnalyticsScreen(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /** The name a screen is tracked under; the same as value. */
    public final String getScreenName() {
        return value;
    }
}
