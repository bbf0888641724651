/*
 * Copies layout ids from the R class of the discoveryplus mobile apac package into constants of
 * one final class that cannot be subclassed. The request PIN binding then reads them from here by
 * name.
 */
package com.veltavo.plus.parentalControls.mobile;

import com.veltavo.discoveryplus.mobile.apac.R;

/**
 * Holds the view ids that ParentalControlsBinding looks up in the request PIN layout.
 */
public final class ViewIds {
    public static final int titleText = R.id.titleText;
    public static final int submitButton = R.id.submitButton;
    public static final int hint = R.id.hint;
    public static final int pinInput = R.id.pinInput;
    public static final int progressBar = R.id.progressBar;
    /**
     * Twelve dot ids, dot1 through dot12, follow one another in order, each copied unchanged from
     * R.
     */
    public static final int dot1 = R.id.dot1;
    public static final int dot2 = R.id.dot2;
    public static final int dot3 = R.id.dot3;
    public static final int dot4 = R.id.dot4;
    public static final int dot5 = R.id.dot5;
    public static final int dot6 = R.id.dot6;
    public static final int dot7 = R.id.dot7;
    public static final int dot8 = R.id.dot8;
    public static final int dot9 = R.id.dot9;
    public static final int dot10 = R.id.dot10;
    public static final int dot11 = R.id.dot11;
    public static final int dot12 = R.id.dot12;
    public static final int firstGroup = R.id.firstGroup;
    public static final int secondGroup = R.id.secondGroup;
    public static final int messageText = R.id.messageText;
}
