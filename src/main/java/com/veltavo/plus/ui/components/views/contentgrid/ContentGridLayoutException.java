/*
 * Defines a checked exception whose message always says the layout does not extend BaseListWidget.
 */
package com.veltavo.plus.ui.components.views.contentgrid;

public final class ContentGridLayoutException extends Exception {
    public ContentGridLayoutException() {
        super("The provided layout does not extend BaseListWidget");
    }
}
