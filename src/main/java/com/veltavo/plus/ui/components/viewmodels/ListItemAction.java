/*
 * Lists the two actions a list item can carry: Add and Checked.
 */
package com.veltavo.plus.ui.components.viewmodels;

public enum ListItemAction {
    Add,
    Checked
}
