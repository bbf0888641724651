/*
 * Holds an array of two attribute ids, plus the index constants used to read each one.
 */
package com.veltavo.plus.legacy.contentrating;

public final class ContentRatingAttrs {
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int[] styleableAttrs = {2130969794, 2130970188};

}
