/*
 * Declares 397 public static final int constants set from literals, so each is a compile-time
 * constant that Java inlines into any class reading it, and a changed number reaches those classes
 * only after they are recompiled. Members form letter groups, A to Z and LowerA to LowerZ, each
 * with a base member and suffixes 0 to 5, plus a suffix 6 in groups A to G and in every Lower
 * group. Taken in the order Lower base, upper base, Lower 0, upper 0 and so on up to suffix 6, the
 * values strictly ascend from 2131427348 to 2131429474, so none repeats.
 */
package com.lansano.otpublishers.headless;

/**
 * Final, so no subclass can exist; no constructor is declared, so Java supplies a public
 * no-argument one, but every member is static, so an instance would hold no state and the
 * constants are read through the class name.
 */
public final class ResourceIds {

    /**
     * Within a group the values grow with the suffix, here from A = 2131427477 up to A6 =
     * 2131429457, but the step between neighbours varies (A to A0 is 227, A0 to A1 is 420), so no
     * member can be derived from another by adding a fixed stride.
     */
    public static final int resIdA = 2131427477;
    /**
     * A0 = 2131427704 is exactly one above LowerZ0 = 2131427703, the point where the Lower run for
     * suffix 0 hands over to the upper-case run in the ascending order.
     */
    public static final int resIdA0 = 2131427704;
    public static final int resIdA1 = 2131428124;
    public static final int resIdA2 = 2131428654;
    public static final int resIdA3 = 2131428875;
    /**
     * A4 = 2131429266 is one above LowerZ4 = 2131429265, and B4 = 2131429318 is 52 above A4, the
     * widest step between neighbours in the upper-case suffix-4 column; from B4 to Z4 the steps
     * are 1 except Q4 to R4, which is 2.
     */
    public static final int resIdA4 = 2131429266;
    public static final int resIdA5 = 2131429375;
    /**
     * A6 = 2131429457 follows LowerZ6 = 2131429456 by one, so the suffix-6 column continues
     * straight on from the last Lower group into the upper-case groups.
     */
    public static final int resIdA6 = 2131429457;

    /**
     * B = 2131427479 skips 2131427478, which no constant here takes, so the base values ascend but
     * are not contiguous; C = 2131427481 likewise skips 2131427480.
     */
    public static final int resIdB = 2131427479;
    public static final int resIdB0 = 2131427760;
    public static final int resIdB1 = 2131428138;
    public static final int resIdB2 = 2131428655;
    public static final int resIdB3 = 2131428917;
    public static final int resIdB4 = 2131429318;
    public static final int resIdB5 = 2131429376;
    public static final int resIdB6 = 2131429458;

    public static final int resIdC = 2131427481;
    public static final int resIdC0 = 2131427761;
    public static final int resIdC1 = 2131428139;
    public static final int resIdC2 = 2131428657;
    public static final int resIdC3 = 2131428918;
    public static final int resIdC4 = 2131429319;
    public static final int resIdC5 = 2131429377;
    public static final int resIdC6 = 2131429459;

    public static final int resIdD = 2131427482;
    public static final int resIdD0 = 2131427762;
    public static final int resIdD1 = 2131428140;
    public static final int resIdD2 = 2131428658;
    public static final int resIdD3 = 2131428919;
    public static final int resIdD4 = 2131429320;
    public static final int resIdD5 = 2131429378;
    public static final int resIdD6 = 2131429460;

    public static final int resIdE = 2131427483;
    public static final int resIdE0 = 2131427764;
    public static final int resIdE1 = 2131428141;
    public static final int resIdE2 = 2131428659;
    public static final int resIdE3 = 2131428920;
    public static final int resIdE4 = 2131429321;
    public static final int resIdE5 = 2131429379;
    /**
     * E6 = 2131429462 skips 2131429461, and F6 = 2131429473 is 11 above E6; no constant here takes
     * any of the values in between.
     */
    public static final int resIdE6 = 2131429462;

    public static final int resIdF = 2131427484;
    public static final int resIdF0 = 2131427766;
    public static final int resIdF1 = 2131428142;
    public static final int resIdF2 = 2131428660;
    public static final int resIdF3 = 2131428921;
    public static final int resIdF4 = 2131429322;
    public static final int resIdF5 = 2131429380;
    public static final int resIdF6 = 2131429473;

    public static final int resIdG = 2131427485;
    public static final int resIdG0 = 2131427767;
    public static final int resIdG1 = 2131428143;
    public static final int resIdG2 = 2131428661;
    public static final int resIdG3 = 2131428922;
    public static final int resIdG4 = 2131429323;
    public static final int resIdG5 = 2131429381;
    /**
     * G6 = 2131429474 is the largest value in the class, so every other constant declared here is
     * smaller than it.
     */
    public static final int resIdG6 = 2131429474;

    /**
     * H is the first group with no suffix 6; H through Z each declare seven members, base plus
     * suffixes 0 to 5, so a name such as H6 or Z6 does not exist and referring to one will not
     * compile.
     */
    public static final int resIdH = 2131427486;
    public static final int resIdH0 = 2131427768;
    public static final int resIdH1 = 2131428144;
    public static final int resIdH2 = 2131428662;
    public static final int resIdH3 = 2131428923;
    public static final int resIdH4 = 2131429324;
    public static final int resIdH5 = 2131429382;

    public static final int resIdI = 2131427539;
    public static final int resIdI0 = 2131427793;
    public static final int resIdI1 = 2131428145;
    public static final int resIdI2 = 2131428663;
    public static final int resIdI3 = 2131428924;
    public static final int resIdI4 = 2131429325;
    public static final int resIdI5 = 2131429383;

    public static final int resIdJ = 2131427540;
    public static final int resIdJ0 = 2131427794;
    public static final int resIdJ1 = 2131428146;
    public static final int resIdJ2 = 2131428664;
    /**
     * J3 = 2131428973 is 49 above I3 = 2131428924, the largest step inside the upper-case suffix-3
     * column; the next largest there is A3 to B3, 2131428875 to 2131428917, a step of 42.
     */
    public static final int resIdJ3 = 2131428973;
    public static final int resIdJ4 = 2131429326;
    public static final int resIdJ5 = 2131429384;

    public static final int resIdK = 2131427541;
    public static final int resIdK0 = 2131427795;
    public static final int resIdK1 = 2131428147;
    public static final int resIdK2 = 2131428666;
    public static final int resIdK3 = 2131428974;
    public static final int resIdK4 = 2131429327;
    public static final int resIdK5 = 2131429385;

    public static final int resIdL = 2131427542;
    public static final int resIdL0 = 2131427796;
    public static final int resIdL1 = 2131428148;
    public static final int resIdL2 = 2131428667;
    public static final int resIdL3 = 2131428975;
    public static final int resIdL4 = 2131429328;
    public static final int resIdL5 = 2131429386;

    /**
     * M = 2131427550 is 8 above L = 2131427542, and M1 = 2131428167 is 19 above L1 = 2131428148,
     * so the M group opens gaps in more than one column.
     */
    public static final int resIdM = 2131427550;
    public static final int resIdM0 = 2131427797;
    public static final int resIdM1 = 2131428167;
    public static final int resIdM2 = 2131428668;
    public static final int resIdM3 = 2131428992;
    public static final int resIdM4 = 2131429329;
    public static final int resIdM5 = 2131429387;

    public static final int resIdN = 2131427551;
    public static final int resIdN0 = 2131427798;
    public static final int resIdN1 = 2131428169;
    public static final int resIdN2 = 2131428669;
    public static final int resIdN3 = 2131428994;
    public static final int resIdN4 = 2131429330;
    public static final int resIdN5 = 2131429388;

    public static final int resIdO = 2131427552;
    public static final int resIdO0 = 2131427799;
    public static final int resIdO1 = 2131428171;
    public static final int resIdO2 = 2131428670;
    public static final int resIdO3 = 2131428995;
    public static final int resIdO4 = 2131429331;
    public static final int resIdO5 = 2131429389;

    public static final int resIdP = 2131427553;
    public static final int resIdP0 = 2131427800;
    public static final int resIdP1 = 2131428172;
    public static final int resIdP2 = 2131428671;
    public static final int resIdP3 = 2131428996;
    public static final int resIdP4 = 2131429332;
    public static final int resIdP5 = 2131429390;

    public static final int resIdQ = 2131427554;
    public static final int resIdQ0 = 2131427801;
    public static final int resIdQ1 = 2131428173;
    public static final int resIdQ2 = 2131428672;
    public static final int resIdQ3 = 2131428997;
    public static final int resIdQ4 = 2131429333;
    public static final int resIdQ5 = 2131429392;

    public static final int resIdR = 2131427555;
    public static final int resIdR0 = 2131427802;
    public static final int resIdR1 = 2131428174;
    public static final int resIdR2 = 2131428673;
    public static final int resIdR3 = 2131428998;
    public static final int resIdR4 = 2131429335;
    public static final int resIdR5 = 2131429395;

    public static final int resIdS = 2131427556;
    public static final int resIdS0 = 2131427803;
    public static final int resIdS1 = 2131428175;
    public static final int resIdS2 = 2131428674;
    public static final int resIdS3 = 2131428999;
    public static final int resIdS4 = 2131429336;
    /**
     * In the suffix-5 column the steps widen from P5 onward: P5 = 2131429390, Q5 = 2131429392, R5
     * = 2131429395 and S5 = 2131429404, steps of 2, 3 and 9, before T5 returns to a step of 1.
     */
    public static final int resIdS5 = 2131429404;

    public static final int resIdT = 2131427557;
    /**
     * T0 = 2131427840 is 37 above S0 = 2131427803; the values between them belong to no constant
     * in this class.
     */
    public static final int resIdT0 = 2131427840;
    public static final int resIdT1 = 2131428176;
    public static final int resIdT2 = 2131428675;
    public static final int resIdT3 = 2131429001;
    public static final int resIdT4 = 2131429337;
    public static final int resIdT5 = 2131429405;

    public static final int resIdU = 2131427558;
    public static final int resIdU0 = 2131427841;
    /**
     * U1 = 2131428213 is 37 above T1 = 2131428176, while V1 = 2131428214 follows U1 by one.
     */
    public static final int resIdU1 = 2131428213;
    public static final int resIdU2 = 2131428676;
    public static final int resIdU3 = 2131429003;
    public static final int resIdU4 = 2131429338;
    public static final int resIdU5 = 2131429408;

    public static final int resIdV = 2131427560;
    public static final int resIdV0 = 2131427842;
    public static final int resIdV1 = 2131428214;
    public static final int resIdV2 = 2131428677;
    public static final int resIdV3 = 2131429005;
    public static final int resIdV4 = 2131429339;
    public static final int resIdV5 = 2131429409;

    public static final int resIdW = 2131427561;
    public static final int resIdW0 = 2131427843;
    public static final int resIdW1 = 2131428218;
    public static final int resIdW2 = 2131428678;
    public static final int resIdW3 = 2131429006;
    public static final int resIdW4 = 2131429340;
    public static final int resIdW5 = 2131429410;

    public static final int resIdX = 2131427563;
    public static final int resIdX0 = 2131427844;
    /**
     * X1 = 2131428283 is 65 above W1 = 2131428218; after it Y1 and Z1 follow by one each, up to
     * 2131428285.
     */
    public static final int resIdX1 = 2131428283;
    public static final int resIdX2 = 2131428680;
    public static final int resIdX3 = 2131429007;
    public static final int resIdX4 = 2131429341;
    public static final int resIdX5 = 2131429411;

    public static final int resIdY = 2131427564;
    /**
     * Y0 = 2131427911 is 67 above X0 = 2131427844, and Z0 = 2131427936 is a further 25 above Y0.
     */
    public static final int resIdY0 = 2131427911;
    public static final int resIdY1 = 2131428284;
    public static final int resIdY2 = 2131428681;
    public static final int resIdY3 = 2131429008;
    public static final int resIdY4 = 2131429342;
    public static final int resIdY5 = 2131429412;

    public static final int resIdZ = 2131427565;
    public static final int resIdZ0 = 2131427936;
    public static final int resIdZ1 = 2131428285;
    public static final int resIdZ2 = 2131428682;
    public static final int resIdZ3 = 2131429009;
    public static final int resIdZ4 = 2131429343;
    /**
     * Z5 = 2131429413 is the last upper-case member of suffix 5 and LowerA6 = 2131429414 follows
     * it by one, so the suffix-5 upper-case run and the suffix-6 Lower run meet with no gap.
     */
    public static final int resIdZ5 = 2131429413;

    /**
     * LowerA = 2131427348 is the smallest value in the class; LowerA through LowerT take
     * consecutive base values, one per group, from 2131427348 to 2131427367.
     */
    public static final int resIdLowerA = 2131427348;
    public static final int resIdLowerA0 = 2131427566;
    public static final int resIdLowerA1 = 2131427937;
    public static final int resIdLowerA2 = 2131428286;
    public static final int resIdLowerA3 = 2131428683;
    public static final int resIdLowerA4 = 2131429010;
    public static final int resIdLowerA5 = 2131429344;
    public static final int resIdLowerA6 = 2131429414;

    public static final int resIdLowerB = 2131427349;
    public static final int resIdLowerB0 = 2131427567;
    public static final int resIdLowerB1 = 2131427938;
    /**
     * LowerB2 = 2131428359 is 73 above LowerA2 = 2131428286, while LowerA2 is itself one above Z1
     * = 2131428285, the end of the suffix-1 column.
     */
    public static final int resIdLowerB2 = 2131428359;
    public static final int resIdLowerB3 = 2131428685;
    public static final int resIdLowerB4 = 2131429011;
    public static final int resIdLowerB5 = 2131429345;
    public static final int resIdLowerB6 = 2131429415;

    public static final int resIdLowerC = 2131427350;
    public static final int resIdLowerC0 = 2131427579;
    public static final int resIdLowerC1 = 2131427939;
    public static final int resIdLowerC2 = 2131428361;
    public static final int resIdLowerC3 = 2131428686;
    public static final int resIdLowerC4 = 2131429012;
    public static final int resIdLowerC5 = 2131429346;
    public static final int resIdLowerC6 = 2131429416;

    public static final int resIdLowerD = 2131427351;
    /**
     * LowerD0 = 2131427614 is 35 above LowerC0 = 2131427579, which in turn is 12 above LowerB0 =
     * 2131427567.
     */
    public static final int resIdLowerD0 = 2131427614;
    public static final int resIdLowerD1 = 2131427940;
    public static final int resIdLowerD2 = 2131428362;
    public static final int resIdLowerD3 = 2131428687;
    public static final int resIdLowerD4 = 2131429013;
    public static final int resIdLowerD5 = 2131429347;
    public static final int resIdLowerD6 = 2131429417;

    public static final int resIdLowerE = 2131427352;
    public static final int resIdLowerE0 = 2131427615;
    public static final int resIdLowerE1 = 2131427941;
    public static final int resIdLowerE2 = 2131428363;
    public static final int resIdLowerE3 = 2131428688;
    public static final int resIdLowerE4 = 2131429014;
    public static final int resIdLowerE5 = 2131429348;
    public static final int resIdLowerE6 = 2131429418;

    public static final int resIdLowerF = 2131427353;
    public static final int resIdLowerF0 = 2131427616;
    public static final int resIdLowerF1 = 2131427942;
    public static final int resIdLowerF2 = 2131428364;
    public static final int resIdLowerF3 = 2131428689;
    public static final int resIdLowerF4 = 2131429015;
    public static final int resIdLowerF5 = 2131429349;
    public static final int resIdLowerF6 = 2131429419;

    public static final int resIdLowerG = 2131427354;
    public static final int resIdLowerG0 = 2131427617;
    public static final int resIdLowerG1 = 2131427943;
    public static final int resIdLowerG2 = 2131428374;
    public static final int resIdLowerG3 = 2131428691;
    public static final int resIdLowerG4 = 2131429017;
    public static final int resIdLowerG5 = 2131429350;
    public static final int resIdLowerG6 = 2131429420;

    public static final int resIdLowerH = 2131427355;
    public static final int resIdLowerH0 = 2131427618;
    public static final int resIdLowerH1 = 2131427944;
    public static final int resIdLowerH2 = 2131428375;
    public static final int resIdLowerH3 = 2131428692;
    /**
     * LowerH4 = 2131429023 is 6 above LowerG4 = 2131429017 and LowerI4 = 2131429031 is 8 above
     * LowerH4; the Lower suffix-4 column has uneven steps throughout.
     */
    public static final int resIdLowerH4 = 2131429023;
    public static final int resIdLowerH5 = 2131429351;
    public static final int resIdLowerH6 = 2131429421;

    public static final int resIdLowerI = 2131427356;
    public static final int resIdLowerI0 = 2131427619;
    public static final int resIdLowerI1 = 2131427945;
    public static final int resIdLowerI2 = 2131428376;
    public static final int resIdLowerI3 = 2131428693;
    public static final int resIdLowerI4 = 2131429031;
    public static final int resIdLowerI5 = 2131429352;
    public static final int resIdLowerI6 = 2131429422;

    public static final int resIdLowerJ = 2131427357;
    public static final int resIdLowerJ0 = 2131427620;
    public static final int resIdLowerJ1 = 2131427946;
    public static final int resIdLowerJ2 = 2131428377;
    public static final int resIdLowerJ3 = 2131428694;
    public static final int resIdLowerJ4 = 2131429033;
    public static final int resIdLowerJ5 = 2131429353;
    public static final int resIdLowerJ6 = 2131429423;

    public static final int resIdLowerK = 2131427358;
    public static final int resIdLowerK0 = 2131427622;
    public static final int resIdLowerK1 = 2131427947;
    public static final int resIdLowerK2 = 2131428378;
    public static final int resIdLowerK3 = 2131428695;
    public static final int resIdLowerK4 = 2131429051;
    public static final int resIdLowerK5 = 2131429354;
    public static final int resIdLowerK6 = 2131429424;

    public static final int resIdLowerL = 2131427359;
    public static final int resIdLowerL0 = 2131427623;
    public static final int resIdLowerL1 = 2131427948;
    public static final int resIdLowerL2 = 2131428379;
    public static final int resIdLowerL3 = 2131428696;
    public static final int resIdLowerL4 = 2131429052;
    public static final int resIdLowerL5 = 2131429355;
    public static final int resIdLowerL6 = 2131429425;

    public static final int resIdLowerM = 2131427360;
    public static final int resIdLowerM0 = 2131427624;
    public static final int resIdLowerM1 = 2131427949;
    public static final int resIdLowerM2 = 2131428380;
    public static final int resIdLowerM3 = 2131428698;
    /**
     * LowerM4 = 2131429084 is 32 above LowerL4 = 2131429052, and LowerN4 = 2131429085 follows it
     * by one.
     */
    public static final int resIdLowerM4 = 2131429084;
    public static final int resIdLowerM5 = 2131429357;
    public static final int resIdLowerM6 = 2131429426;

    public static final int resIdLowerN = 2131427361;
    public static final int resIdLowerN0 = 2131427625;
    public static final int resIdLowerN1 = 2131427950;
    /**
     * LowerN2 = 2131428421 is 41 above LowerM2 = 2131428380, after which LowerO2 to LowerQ2 climb
     * by one to 2131428424.
     */
    public static final int resIdLowerN2 = 2131428421;
    /**
     * LowerN3 = 2131428728 is 30 above LowerM3 = 2131428698.
     */
    public static final int resIdLowerN3 = 2131428728;
    public static final int resIdLowerN4 = 2131429085;
    public static final int resIdLowerN5 = 2131429359;
    public static final int resIdLowerN6 = 2131429427;

    public static final int resIdLowerO = 2131427362;
    public static final int resIdLowerO0 = 2131427626;
    public static final int resIdLowerO1 = 2131427951;
    public static final int resIdLowerO2 = 2131428422;
    public static final int resIdLowerO3 = 2131428729;
    public static final int resIdLowerO4 = 2131429107;
    public static final int resIdLowerO5 = 2131429362;
    public static final int resIdLowerO6 = 2131429428;

    public static final int resIdLowerP = 2131427363;
    public static final int resIdLowerP0 = 2131427627;
    public static final int resIdLowerP1 = 2131427958;
    public static final int resIdLowerP2 = 2131428423;
    public static final int resIdLowerP3 = 2131428730;
    public static final int resIdLowerP4 = 2131429118;
    public static final int resIdLowerP5 = 2131429364;
    public static final int resIdLowerP6 = 2131429429;

    public static final int resIdLowerQ = 2131427364;
    public static final int resIdLowerQ0 = 2131427642;
    public static final int resIdLowerQ1 = 2131427961;
    public static final int resIdLowerQ2 = 2131428424;
    public static final int resIdLowerQ3 = 2131428731;
    public static final int resIdLowerQ4 = 2131429119;
    public static final int resIdLowerQ5 = 2131429365;
    public static final int resIdLowerQ6 = 2131429430;

    public static final int resIdLowerR = 2131427365;
    public static final int resIdLowerR0 = 2131427643;
    public static final int resIdLowerR1 = 2131427972;
    /**
     * LowerR2 = 2131428570 is 146 above LowerQ2 = 2131428424, the largest step between neighbours
     * anywhere in the ascending order of this class.
     */
    public static final int resIdLowerR2 = 2131428570;
    public static final int resIdLowerR3 = 2131428732;
    public static final int resIdLowerR4 = 2131429120;
    public static final int resIdLowerR5 = 2131429366;
    public static final int resIdLowerR6 = 2131429432;

    public static final int resIdLowerS = 2131427366;
    public static final int resIdLowerS0 = 2131427644;
    public static final int resIdLowerS1 = 2131427973;
    public static final int resIdLowerS2 = 2131428577;
    public static final int resIdLowerS3 = 2131428733;
    /**
     * LowerS4 = 2131429167 is 47 above LowerR4 = 2131429120, the widest step in the Lower suffix-4
     * column.
     */
    public static final int resIdLowerS4 = 2131429167;
    public static final int resIdLowerS5 = 2131429367;
    public static final int resIdLowerS6 = 2131429434;

    public static final int resIdLowerT = 2131427367;
    public static final int resIdLowerT0 = 2131427645;
    public static final int resIdLowerT1 = 2131427974;
    public static final int resIdLowerT2 = 2131428642;
    public static final int resIdLowerT3 = 2131428736;
    public static final int resIdLowerT4 = 2131429169;
    public static final int resIdLowerT5 = 2131429368;
    public static final int resIdLowerT6 = 2131429435;

    /**
     * LowerU = 2131427465 is 98 above LowerT = 2131427367, ending the run of consecutive Lower
     * base values that began at LowerA.
     */
    public static final int resIdLowerU = 2131427465;
    public static final int resIdLowerU0 = 2131427646;
    public static final int resIdLowerU1 = 2131427975;
    public static final int resIdLowerU2 = 2131428645;
    public static final int resIdLowerU3 = 2131428737;
    public static final int resIdLowerU4 = 2131429171;
    public static final int resIdLowerU5 = 2131429369;
    public static final int resIdLowerU6 = 2131429448;

    public static final int resIdLowerV = 2131427466;
    public static final int resIdLowerV0 = 2131427660;
    /**
     * LowerV1 = 2131428103 is 128 above LowerU1 = 2131427975; from here to LowerY1 = 2131428106
     * the values climb by one again.
     */
    public static final int resIdLowerV1 = 2131428103;
    public static final int resIdLowerV2 = 2131428647;
    public static final int resIdLowerV3 = 2131428748;
    public static final int resIdLowerV4 = 2131429187;
    public static final int resIdLowerV5 = 2131429370;
    public static final int resIdLowerV6 = 2131429449;

    public static final int resIdLowerW = 2131427467;
    public static final int resIdLowerW0 = 2131427667;
    public static final int resIdLowerW1 = 2131428104;
    public static final int resIdLowerW2 = 2131428648;
    public static final int resIdLowerW3 = 2131428749;
    public static final int resIdLowerW4 = 2131429193;
    public static final int resIdLowerW5 = 2131429371;
    public static final int resIdLowerW6 = 2131429450;

    public static final int resIdLowerX = 2131427468;
    public static final int resIdLowerX0 = 2131427668;
    public static final int resIdLowerX1 = 2131428105;
    public static final int resIdLowerX2 = 2131428649;
    public static final int resIdLowerX3 = 2131428750;
    /**
     * LowerX4 = 2131429233 is 40 above LowerW4 = 2131429193, and LowerY4 = 2131429264 is 31 above
     * LowerX4.
     */
    public static final int resIdLowerX4 = 2131429233;
    public static final int resIdLowerX5 = 2131429372;
    public static final int resIdLowerX6 = 2131429453;

    public static final int resIdLowerY = 2131427472;
    public static final int resIdLowerY0 = 2131427669;
    public static final int resIdLowerY1 = 2131428106;
    public static final int resIdLowerY2 = 2131428651;
    public static final int resIdLowerY3 = 2131428751;
    public static final int resIdLowerY4 = 2131429264;
    public static final int resIdLowerY5 = 2131429373;
    public static final int resIdLowerY6 = 2131429454;

    public static final int resIdLowerZ = 2131427476;
    public static final int resIdLowerZ0 = 2131427703;
    public static final int resIdLowerZ1 = 2131428122;
    public static final int resIdLowerZ2 = 2131428653;
    /**
     * LowerZ3 = 2131428874 is 123 above LowerY3 = 2131428751 and exactly one below A3 =
     * 2131428875, where the upper-case suffix-3 run begins.
     */
    public static final int resIdLowerZ3 = 2131428874;
    public static final int resIdLowerZ4 = 2131429265;
    public static final int resIdLowerZ5 = 2131429374;
    /**
     * LowerZ6 = 2131429456 is one below A6 = 2131429457, so the suffix-6 column runs without a gap
     * from the Lower groups into groups A to G.
     */
    public static final int resIdLowerZ6 = 2131429456;

}
