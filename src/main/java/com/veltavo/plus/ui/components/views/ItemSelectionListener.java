/*
 * Declares a callback that receives a selected item of type S with its position.
 */
package com.veltavo.plus.ui.components.views;

public interface ItemSelectionListener<S> {
    void onItemSelected(S item, int position);
}
