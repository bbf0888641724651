/*
 * Holds four integer string resource identifiers as compile-time constants, named only by their
 * order.
 */
package com.veltavo.plus.sportsschedule.mobile;

public final class StringIds {
    public static final int firstStringId = 2132017762;
    public static final int secondStringId = 2132018023;
    public static final int thirdStringId = 2132018251;
    public static final int fourthStringId = 2132018379;
}
