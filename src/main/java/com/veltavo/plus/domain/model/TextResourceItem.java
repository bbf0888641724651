/*
 * Forwards the caller's resource id unchanged to the same one-argument LinkCardLayout constructor.
 */
package com.veltavo.plus.domain.model;

public final class TextResourceItem extends LinkCardLayout {
    public TextResourceItem(int iconResourceId) {
        super(iconResourceId);
    }
}
