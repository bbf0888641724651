/*
 * Presents a cast dialog, using the supplied FragmentActivity as its host.
 */
package com.veltavo.player.cast.dialog;

import androidx.fragment.app.FragmentActivity;

public interface CastDialogPresenter {
    /**
     * The parameter is an activity, not a fragment.
     */
    void showDialog(FragmentActivity dialogFragment);
}
