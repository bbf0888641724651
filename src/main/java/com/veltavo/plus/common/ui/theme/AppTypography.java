/*
 * Builds the single TextStyles at class load from twenty-one y instances and hands it out through
 * getTypography. Each y takes a colour from ThemeColors.getMaterialColors, two values made by s.d
 * from whole numbers, and a weight from one of j.d's accessors a, b, d or e; the last two styles
 * also carry a letter-spacing value. Loading this class initialises ThemeColors first, since every
 * colour is read from it.
 */
package com.veltavo.plus.common.ui.theme;

import androidx.compose.ui.text.font.j;
import androidx.compose.ui.text.y;
import androidx.compose.ui.unit.s;

public final class AppTypography {
    public static final TextStyles typography;

    static {
        // j.d is read once and shared; every weight comes from its a, b, d or e accessor, called
        // afresh for each style.
        j.a fontWeights = j.d;
        j weight1 = fontWeights.a();
        long fontSize1 = s.d(36);
        long lineHeight1 = s.d(40);
        long color1 = ThemeColors.getMaterialColors().e();
        // Argument layout shared by all twenty-one: colour first, the first s.d value second,
        // weight third, 0L eighth unless letter spacing is set, the second s.d value seventeenth,
        // then a trailing int (196600 here); style1 uses 36 and 40 with weight a.
        y style1 = new y(color1, fontSize1, weight1, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight1, null, 196600, null);
        j weight2 = fontWeights.b();
        long fontSize2 = s.d(32);
        long lineHeight2 = s.d(36);
        long color2 = ThemeColors.getMaterialColors().e();
        // The first three styles step down by 4 each, 36/40, 32/36, 28/32, alternating weights a,
        // b, a.
        y style2 = new y(color2, fontSize2, weight2, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight2, null, 196600, null);
        j weight3 = fontWeights.a();
        long fontSize3 = s.d(28);
        long lineHeight3 = s.d(32);
        long color3 = ThemeColors.getMaterialColors().e();
        y style3 = new y(color3, fontSize3, weight3, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight3, null, 196600, null);
        j weight4 = fontWeights.b();
        long fontSize4 = s.d(16);
        long lineHeight4 = s.d(20);
        long color4 = ThemeColors.getMaterialColors().e();
        // Style4 (16/20, weight b, colour e) is built from the same inputs as style11, but each is
        // its own instance, so editing one line leaves the other unchanged.
        y style4 = new y(color4, fontSize4, weight4, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight4, null, 196600, null);
        j weight5 = fontWeights.b();
        long fontSize5 = s.d(24);
        long lineHeight5 = s.d(32);
        long color5 = ThemeColors.getMaterialColors().e();
        y style5 = new y(color5, fontSize5, weight5, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight5, null, 196600, null);
        j weight6 = fontWeights.e();
        long fontSize6 = s.d(22);
        long lineHeight6 = s.d(32);
        long color6 = ThemeColors.getMaterialColors().e();
        // Style6 keeps style5's second value of 32 while dropping the first from 24 to 22 and
        // switching weight b to e.
        y style6 = new y(color6, fontSize6, weight6, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight6, null, 196600, null);
        j weight7 = fontWeights.d();
        long fontSize7 = s.d(18);
        long lineHeight7 = s.d(21);
        long color7 = ThemeColors.getMaterialColors().e();
        // Style7 and style8 differ only in weight, d versus e; both use 18 and 21.
        y style7 = new y(color7, fontSize7, weight7, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight7, null, 196600, null);
        j weight8 = fontWeights.e();
        long fontSize8 = s.d(18);
        long lineHeight8 = s.d(21);
        long color8 = ThemeColors.getMaterialColors().e();
        y style8 = new y(color8, fontSize8, weight8, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight8, null, 196600, null);
        j weight9 = fontWeights.e();
        long fontSize9 = s.d(16);
        long lineHeight9 = s.d(20);
        long color9 = ThemeColors.getMaterialColors().e();
        // Style9 matches style12 exactly and style14 in all but colour, where style14 uses i
        // instead of e.
        y style9 = new y(color9, fontSize9, weight9, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight9, null, 196600, null);
        j weight10 = fontWeights.b();
        long fontSize10 = s.d(18);
        long lineHeight10 = s.d(20);
        long color10 = ThemeColors.getMaterialColors().e();
        y style10 = new y(color10, fontSize10, weight10, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight10, null, 196600, null);
        j weight11 = fontWeights.b();
        long fontSize11 = s.d(16);
        long lineHeight11 = s.d(20);
        long color11 = ThemeColors.getMaterialColors().e();
        y style11 = new y(color11, fontSize11, weight11, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight11, null, 196600, null);
        j weight12 = fontWeights.e();
        long fontSize12 = s.d(16);
        long lineHeight12 = s.d(20);
        long color12 = ThemeColors.getMaterialColors().e();
        y style12 = new y(color12, fontSize12, weight12, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight12, null, 196600, null);
        j weight13 = fontWeights.b();
        long fontSize13 = s.d(14);
        long lineHeight13 = s.d(18);
        long color13 = ThemeColors.getMaterialColors().e();
        y style13 = new y(color13, fontSize13, weight13, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight13, null, 196600, null);
        j weight14 = fontWeights.e();
        long fontSize14 = s.d(16);
        long lineHeight14 = s.d(20);
        // Colour switches here: styles 14 through 19 read i() from the material colours, every
        // other style reads e().
        long color14 = ThemeColors.getMaterialColors().i();
        y style14 = new y(color14, fontSize14, weight14, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight14, null, 196600, null);
        j weight15 = fontWeights.d();
        long fontSize15 = s.d(14);
        long lineHeight15 = s.d(18);
        long color15 = ThemeColors.getMaterialColors().i();
        y style15 = new y(color15, fontSize15, weight15, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight15, null, 196600, null);
        j weight16 = fontWeights.e();
        long fontSize16 = s.d(14);
        long lineHeight16 = s.d(18);
        long color16 = ThemeColors.getMaterialColors().i();
        y style16 = new y(color16, fontSize16, weight16, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight16, null, 196600, null);
        j weight17 = fontWeights.b();
        long fontSize17 = s.d(12);
        long lineHeight17 = s.d(16);
        long color17 = ThemeColors.getMaterialColors().i();
        y style17 = new y(color17, fontSize17, weight17, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight17, null, 196600, null);
        j weight18 = fontWeights.e();
        long fontSize18 = s.d(12);
        long lineHeight18 = s.d(16);
        long color18 = ThemeColors.getMaterialColors().i();
        y style18 = new y(color18, fontSize18, weight18, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight18, null, 196600, null);
        j weight19 = fontWeights.d();
        long fontSize19 = s.d(11);
        long lineHeight19 = s.d(16);
        long color19 = ThemeColors.getMaterialColors().i();
        // Style19 is the smallest, 11 over 16 with weight d.
        y style19 = new y(color19, fontSize19, weight19, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, lineHeight19, null, 196600, null);
        j weight20 = fontWeights.b();
        long fontSize20 = s.d(14);
        long lineHeight20 = s.d(19);
        // Letter spacing enters only for the last two styles: s.d(1) here, s.b(1.5d) for style21,
        // which takes a double rather than an int literal; both pass 196472 as the trailing int
        // instead of 196600.
        long letterSpacing20 = s.d(1);
        long color20 = ThemeColors.getMaterialColors().e();
        y style20 = new y(color20, fontSize20, weight20, null, null, null, null, letterSpacing20, null, null, null, 0L, null, null, null, null, lineHeight20, null, 196472, null);
        j weight21 = fontWeights.a();
        long fontSize21 = s.d(12);
        // Style21 is the only one whose two size values are equal, 12 and 12.
        long lineHeight21 = s.d(12);
        long letterSpacing21 = s.b(1.5d);
        long color21 = ThemeColors.getMaterialColors().e();
        // TextStyles gets twenty-three style slots: null first, style1 to style7 next, null ninth,
        // then style8 through style21, followed by 257 and null; inserting a style shifts every
        // later slot.
        typography = new TextStyles(null, style1, style2, style3, style4, style5, style6, style7, null, style8, style9, style10, style11, style12, style13, style14, style15, style16, style17, style18, style19, style20, new y(color21, fontSize21, weight21, null, null, null, null, letterSpacing21, null, null, null, 0L, null, null, null, null, lineHeight21, null, 196472, null), 257, null);
    }

    /**
     * Returns the one instance built above, so all callers share it.
     */
    public static final TextStyles getTypography() {
        return typography;
    }
}
