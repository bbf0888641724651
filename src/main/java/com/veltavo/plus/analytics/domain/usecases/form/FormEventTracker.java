/*
 * Reports a form analytics event from an action type, form name and details text.
 */
package com.veltavo.plus.analytics.domain.usecases.form;

import com.veltavo.android.events.payloads.FormPayload;

public interface FormEventTracker {
    void triggerFormEvent(FormPayload.ActionType actionType, String formName, String details);
}
