/*
 * One-entry attribute id array, plus index 0 selecting its only entry.
 */
package com.veltavo.plus.common.ui;

public final class StyleableResources {
    public static final int[] attrIds = {2130970283};
    public static final int defaultAttrIndex = 0;
}
