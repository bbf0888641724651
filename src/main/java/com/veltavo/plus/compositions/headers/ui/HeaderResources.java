/*
 * Holds the section header's label and button string resource ids, assigned in a static
 * initializer.
 */
package com.veltavo.plus.compositions.headers.ui;

public final class HeaderResources {
    public static final int titleRes;
    public static final int subtitleRes;

    static {
        titleRes = R.string.section_header_label;
        subtitleRes = R.string.section_header_button;
    }
}
