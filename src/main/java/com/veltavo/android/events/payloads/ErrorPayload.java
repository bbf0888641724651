/*
 * Holds one error event as mutable fields with getter and setter pairs, all null until set. The
 * two nested classes give the shape of the call-to-action list and of the content details.
 * Published through the event manager, it goes out with event type "error", taken from the class
 * name.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

import java.util.ArrayList;

/** An error event for the event stream: what failed, where, how it was shown and what the user could do. */
public class ErrorPayload implements IDiscoveryPayload {

    public enum ActionType { USER_FACING, INTERNAL }

    /**
     * Severity has a single value, so any severity that is set is ERROR. If left unset, it stays
     * null.
     */
    public enum Severity { ERROR }

    /** A call to action offered with the error: its type and the text shown. */
    public static class ErrorCTA {
        /**
         * Both fields are fixed at construction and read directly, so a call to action cannot be
         * edited after it joins the list.
         */
        public final String type;
        public final String text;

        public ErrorCTA(String type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /** The content the error happened on. */
    public static class ContentDetails {
    }

    private String screenName;
    private String screenURI;
    private ActionType action;
    /**
     * type and code are free strings with no checks, and nothing in the code links them to the
     * action enum.
     */
    private String type;
    private String code;
    private String universalId;
    private String name;
    private String contentId;
    private ContentDetails contentDetails;
    private String display;
    private String message;
    private Severity severity;
    /**
     * setCta stores the list as given, not as a copy, so later changes to the caller's list show
     * in this payload. It is null until setCta runs.
     */
    private ArrayList<ErrorCTA> cta;
    private String locale;

    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenURI() { return screenURI; }
    public void setScreenURI(String screenURI) { this.screenURI = screenURI; }
    public ActionType getAction() { return action; }
    public void setAction(ActionType action) { this.action = action; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getUniversalId() { return universalId; }
    public void setUniversalId(String universalId) { this.universalId = universalId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public ContentDetails getContentDetails() { return contentDetails; }
    public void setContentDetails(ContentDetails contentDetails) { this.contentDetails = contentDetails; }
    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Severity getSeverity() { return severity; }
    public void setSeverity(Severity severity) { this.severity = severity; }
    public ArrayList<ErrorCTA> getCta() { return cta; }
    public void setCta(ArrayList<ErrorCTA> cta) { this.cta = cta; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
}
