/*
 * Holds one form event as six fields, null until their plain setters run. Published through the
 * event manager, it is sent with event type "form", taken from its class name.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** A form event for the event stream: a form is begun, submitted or abandoned, with the field concerned. */
public class FormPayload implements IDiscoveryPayload {

    public enum ActionType { INITIATE, SUBMIT, ABANDON }

    private ActionType action;
    private String formId;
    /**
     * field and value are single strings, so one payload names at most one form field, and its
     * value is sent exactly as set.
     */
    private String field;
    private String value;
    private String screenName;
    private String screenURI;

    public ActionType getAction() { return action; }
    public void setAction(ActionType action) { this.action = action; }
    public String getFormId() { return formId; }
    public void setFormId(String formId) { this.formId = formId; }
    public String getField() { return field; }
    public void setField(String field) { this.field = field; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenURI() { return screenURI; }
    public void setScreenURI(String screenURI) { this.screenURI = screenURI; }
}
