/*
 * Stores a DcrState and a DcrStateListener through getters and setters, and also accepts a
 * position.
 */
package com.veltavo.adtech.nielsen.dcr.module;

public interface DcrStateHolder {

    void setState(DcrState state);

    DcrState getState();

    void setListener(DcrStateListener listener);

    DcrStateListener getListener();

    void setPosition(long position);
}
