package com.veltavo.player.cast.dialog;

import androidx.fragment.app.g;

public interface CastDialogPresenter {
    /**
     * Shows the given dialog fragment to the user.
     */
    void showDialog(g dialogFragment);
}
