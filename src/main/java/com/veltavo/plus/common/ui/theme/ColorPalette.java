/*
 * Copies twenty-six colour values out of the ThemeColors Palette into static long fields at class
 * load and exposes each through an instance getter on the INSTANCE singleton. Several slots read
 * the same Palette accessor, so they hold equal values; since longs are copied, a slot keeps the
 * value it had when this class loaded.
 */
package com.veltavo.plus.common.ui.theme;

public final class ColorPalette {
    /**
     * INSTANCE is created before the slot fields are set, but it has no instance fields and the
     * getters read the static fields, so that order doesn't matter.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();
    /**
     * Shared sources: getPrimary feeds 01 and 06; getOnPrimary feeds 02, 04, 15 and 23;
     * getSecondaryVariant 03, 08, 10 and 19; getSecondary 05 and 12; getOnBackground 07, 09, 13
     * and 26; getMuted 14 and 25.
     */
    public static final long colorSlot01 = ThemeColors.getPalette().getPrimary();
    public static final long colorSlot02 = ThemeColors.getPalette().getOnPrimary();
    public static final long colorSlot03 = ThemeColors.getPalette().getSecondaryVariant();
    public static final long colorSlot04 = ThemeColors.getPalette().getOnPrimary();
    public static final long colorSlot05 = ThemeColors.getPalette().getSecondary();
    public static final long colorSlot06 = ThemeColors.getPalette().getPrimary();
    public static final long colorSlot07 = ThemeColors.getPalette().getOnBackground();
    public static final long colorSlot08 = ThemeColors.getPalette().getSecondaryVariant();
    public static final long colorSlot09 = ThemeColors.getPalette().getOnBackground();
    public static final long colorSlot10 = ThemeColors.getPalette().getSecondaryVariant();
    /**
     * Slots 11, 16, 17, 18, 20, 21, 22 and 24 are the only readers of their accessors:
     * getOnSecondary, getSubtle, getHighlight, getOverlay, getAccent, getAlternateBackground,
     * getError and getNeutral.
     */
    public static final long colorSlot11 = ThemeColors.getPalette().getOnSecondary();
    public static final long colorSlot12 = ThemeColors.getPalette().getSecondary();
    public static final long colorSlot13 = ThemeColors.getPalette().getOnBackground();
    public static final long colorSlot14 = ThemeColors.getPalette().getMuted();
    public static final long colorSlot15 = ThemeColors.getPalette().getOnPrimary();
    public static final long colorSlot16 = ThemeColors.getPalette().getSubtle();
    public static final long colorSlot17 = ThemeColors.getPalette().getHighlight();
    public static final long colorSlot18 = ThemeColors.getPalette().getOverlay();
    public static final long colorSlot19 = ThemeColors.getPalette().getSecondaryVariant();
    public static final long colorSlot20 = ThemeColors.getPalette().getAccent();
    public static final long colorSlot21 = ThemeColors.getPalette().getAlternateBackground();
    public static final long colorSlot22 = ThemeColors.getPalette().getError();
    public static final long colorSlot23 = ThemeColors.getPalette().getOnPrimary();
    public static final long colorSlot24 = ThemeColors.getPalette().getNeutral();
    public static final long colorSlot25 = ThemeColors.getPalette().getMuted();
    public static final long colorSlot26 = ThemeColors.getPalette().getOnBackground();

    /**
     * Each getter returns its static field unchanged; every slot from 01 to 26 has exactly one,
     * declared in no numeric order, so look them up by number.
     */
    public final long getColorSlot25() {
        return colorSlot25;
    }

    public final long getColorSlot04() {
        return colorSlot04;
    }

    public final long getColorSlot03() {
        return colorSlot03;
    }

    public final long getColorSlot10() {
        return colorSlot10;
    }

    public final long getColorSlot01() {
        return colorSlot01;
    }

    public final long getColorSlot24() {
        return colorSlot24;
    }

    public final long getColorSlot19() {
        return colorSlot19;
    }

    public final long getColorSlot12() {
        return colorSlot12;
    }

    public final long getColorSlot11() {
        return colorSlot11;
    }

    public final long getColorSlot22() {
        return colorSlot22;
    }

    public final long getColorSlot23() {
        return colorSlot23;
    }

    public final long getColorSlot18() {
        return colorSlot18;
    }

    public final long getColorSlot06() {
        return colorSlot06;
    }

    public final long getColorSlot16() {
        return colorSlot16;
    }

    public final long getColorSlot09() {
        return colorSlot09;
    }

    public final long getColorSlot13() {
        return colorSlot13;
    }

    public final long getColorSlot07() {
        return colorSlot07;
    }

    public final long getColorSlot20() {
        return colorSlot20;
    }

    public final long getColorSlot26() {
        return colorSlot26;
    }

    public final long getColorSlot14() {
        return colorSlot14;
    }

    public final long getColorSlot15() {
        return colorSlot15;
    }

    public final long getColorSlot17() {
        return colorSlot17;
    }

    public final long getColorSlot02() {
        return colorSlot02;
    }

    public final long getColorSlot08() {
        return colorSlot08;
    }

    public final long getColorSlot21() {
        return colorSlot21;
    }

    /**
     * Slot 05 reads getSecondary, the same source as slot 12.
     */
    public final long getColorSlot05() {
        return colorSlot05;
    }
}
