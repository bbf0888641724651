/*
 * Lists the element kinds an analytics payload can name, each paired with a fixed string that
 * stands for it. Callers read that string through the public value field or getValue, and getAll
 * returns every constant in a new array. The string is written out per constant rather than
 * derived from the constant's name, so the two can differ in spelling and separators.
 */
package com.veltavo.plus.analytics.models.payloadTypes;

public enum PayloadElementType {
    AD("ad"),
    ADDBUTTON("addbutton"),
    AFFILIATE("affiliate"),
    BACKBUTTON("backbutton"),
    BROWSESHOWS("browse-shows"),
    /**
     * The value is not derived from the name: CALLTOACTIONBUTTON yields "cta-button", so name()
     * cannot stand in for value when building payloads.
     */
    CALLTOACTIONBUTTON("cta-button"),
    CANCEL("cancel"),
    ENDCARD("end-card"),
    ENDCOUNT("end-count"),
    CHANGE_EMAIL("change-email"),
    CHANNEL("channel"),
    CLOSEDCAPTION("closed-caption"),
    CONTINUE("continue"),
    EDITBUTTON("editbutton"),
    EPISODEDETAILS("episode-details"),
    ERROR("error"),
    EXIT("exit"),
    DELETEPROFILE("delete-profile"),
    FILTER("filter"),
    INFOBUTTON("infobutton"),
    FAVBUTTON("favbutton"),
    FORGOTPASSWORD("forgot-password"),
    FORWARD("forward"),
    FULLSCREEN("fullscreen"),
    HOMESCREEN("homescreen"),
    LINKPROVIDER("link-provider"),
    LESS("less"),
    MORE("more"),
    MYLIST("mylist"),
    NAVIGATION("navigation"),
    NEXTEPISODE("next-episode"),
    OK("ok"),
    PARTNERBUTTON("partner-button"),
    PAUSE("pause"),
    PLAY("play"),
    PLAYBUTTON("playbutton"),
    PROVIDERNOTLISTED("provider-not-listed"),
    PUSHNOTIFICATIONS("push-notifications"),
    PURCHASE("purchase"),
    REFRESH("refresh"),
    /**
     * Uses an underscore ("remote_button") where most values use hyphens, so string matching must
     * use the value exactly as written; EMAIL_ME below does the same.
     */
    REMOTEBUTTON("remote_button"),
    RESTART("restart"),
    REWIND("rewind"),
    SAVE_CHANGES("save-changes"),
    SCRUB("scrub"),
    SEARCH("search"),
    SEASONDROPDOWN("season-dropdown"),
    SEASONPICKER("season-picker"),
    SELECTAUDIO("select-audio"),
    SELECTBUTTON("selectbutton"),
    SELECTNETWORK("select-network"),
    SELECTSHOW("select-show"),
    SHOWS("shows"),
    SIGNIN("sign-in"),
    SIGNOUT("sign-out"),
    SIGNUP("sign-up"),
    SKIPBACK("skip-back"),
    SKIPFWD("skip-fwd"),
    SKIP_TO("skip-to"),
    SKIP_INTRO("skip-intro"),
    SKIP_RECAP("skip-recap"),
    SORT("sort"),
    SORTALPHABETICAL("sort-alphabetical"),
    SORTFULLEPISODES("sort-full-episodes"),
    SORTMOSTRECENT("sort-most-recent"),
    SOURCE("source"),
    STREAMOVERCELLULAR("stream-over-cellular"),
    SUBMITBUTTON("submitbutton"),
    SUBMITEMAIL("submit-email"),
    SUBMITPASSWORD("submit-password"),
    SUBMITSHOWS("submit-shows"),
    SUGGESTEDKEYWORD("suggested-keyword"),
    UPDATE("update"),
    WATCHBUTTON("watchbutton"),
    RESTORE("restore"),
    LEARNMORE("learn-more"),
    /**
     * NONE carries an empty string, not null, so a payload built from it holds an empty element
     * value.
     */
    NONE(""),
    CAST("cast"),
    EMAIL_ME("email_me"),
    COMBINED_TRACK_SELECTION("combined-track-selection"),
    REMEMBER("remember"),
    NOTNOW("not-now"),
    BANNER("banner"),
    DISMISS_BANNER("dismiss-banner"),
    FAILED_PAYMENT_ALERT_DIALOG("failed-payment-alert-dialog"),
    FAILED_PAYMENT_NOTIFICATION("failed-payment-notification"),
    REMOVE_FROM_CONTINUE_WATCHING("remove-from-continue-watching");


    /**
     * Set once in the constructor and never changed; getValue returns this same field.
     */
    public final String value;

    PayloadElementType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Builds a fresh array on each call, so callers may change it without affecting others. The
     * list is written by hand in declaration order and includes NONE, so a new constant must also
     * be added here or getAll will leave it out.
     */
    public static final PayloadElementType[] getAll() {
        return new PayloadElementType[]{AD, ADDBUTTON, AFFILIATE, BACKBUTTON, BROWSESHOWS, CALLTOACTIONBUTTON, CANCEL, ENDCARD, ENDCOUNT, CHANGE_EMAIL, CHANNEL, CLOSEDCAPTION, CONTINUE, EDITBUTTON, EPISODEDETAILS, ERROR, EXIT, DELETEPROFILE, FILTER, INFOBUTTON, FAVBUTTON, FORGOTPASSWORD, FORWARD, FULLSCREEN, HOMESCREEN, LINKPROVIDER, LESS, MORE, MYLIST, NAVIGATION, NEXTEPISODE, OK, PARTNERBUTTON, PAUSE, PLAY, PLAYBUTTON, PROVIDERNOTLISTED, PUSHNOTIFICATIONS, PURCHASE, REFRESH, REMOTEBUTTON, RESTART, REWIND, SAVE_CHANGES, SCRUB, SEARCH, SEASONDROPDOWN, SEASONPICKER, SELECTAUDIO, SELECTBUTTON, SELECTNETWORK, SELECTSHOW, SHOWS, SIGNIN, SIGNOUT, SIGNUP, SKIPBACK, SKIPFWD, SKIP_TO, SKIP_INTRO, SKIP_RECAP, SORT, SORTALPHABETICAL, SORTFULLEPISODES, SORTMOSTRECENT, SOURCE, STREAMOVERCELLULAR, SUBMITBUTTON, SUBMITEMAIL, SUBMITPASSWORD, SUBMITSHOWS, SUGGESTEDKEYWORD, UPDATE, WATCHBUTTON, RESTORE, LEARNMORE, NONE, CAST, EMAIL_ME, COMBINED_TRACK_SELECTION, REMEMBER, NOTNOW, BANNER, DISMISS_BANNER, FAILED_PAYMENT_ALERT_DIALOG, FAILED_PAYMENT_NOTIFICATION, REMOVE_FROM_CONTINUE_WATCHING};
    }
}
