/*
 * Notified through onUpdate; the call carries no details about the change.
 */
package com.veltavo.luna.templateengine.adapter;

public interface AdapterUpdateListener {
    void onUpdate();
}
