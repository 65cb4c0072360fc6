/*
 * Static lookup data for two bitmap fonts. caFontChar and caFontChar2 list the characters each
 * font covers, and each of two screen groups has a table of glyph start x offsets and a table of
 * glyph widths for each font. The static initializer fills the start tables slot by slot and
 * builds the width tables from literals, so that start i+1 is start i plus width i. Fonts.initFont
 * chooses one start/width pair per font by screen size and passes it, with the matching character
 * list, to BmpFont. calculatePosX rebuilds such start offsets from iFontCharWidth and prints them.
 */
package com.minotra.puzzlewarriorfree;

/**
 * All members are static, so every caller shares one copy of each table, and the static block
 * fills the tables once, when the class is initialized.
 */
public class Fnt {
    /**
     * Characters of the first font, from letters with their accented forms through symbols and
     * punctuation to digits and space; Fonts.initFont passes it to BmpFont together with a start
     * table and a width table of the same screen group. Values are UTF-16 code units held as
     * short, and a char literal compiles here only because every listed code point fits in a
     * short. 39 and 96 are the code points of the apostrophe and the grave accent.
     */
    public static short[] caFontChar = {'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', 39, 96, '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' '};
    /**
     * Character list of the second font: the letters of caFontChar (without 'Ï'), then the digits
     * and space, with no punctuation or symbols; Fonts.initFont pairs it with the tables whose
     * names end in 2.
     */
    public static short[] caFontChar2 = {'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' '};
    /**
     * Start x of each first-font glyph for the smaller screen group, 119 slots filled in the
     * static block; Fonts.initFont uses it for 176x220, 240x320 and 240x400.
     */
    public static short[] iaFontCharXPos240x320 = new short[119];
    /**
     * Start x of each second-font glyph for the smaller group, 77 slots; Fonts.initFont also uses
     * it for 320x480, next to the larger first-font tables.
     */
    public static short[] iaFontCharXPos2240x320 = new short[77];
    /**
     * Width of each first-font glyph for the smaller group, assigned in the static block alongside
     * iaFontCharXPos240x320.
     */
    public static byte[] iaFontCharWidth240x320 = null;
    public static byte[] iaFontCharWidth2240x320 = null;
    /**
     * Start x of each first-font glyph for the larger screen group, 119 slots; used for 320x480,
     * 360x640, 480x800 and 480x854.
     */
    public static short[] iaFontCharXPos480x800 = new short[119];
    /**
     * Start x of each second-font glyph for the larger group, used for 360x640, 480x800 and
     * 480x854.
     */
    public static short[] iaFontCharXPos2480x800 = new short[78];
    /**
     * Width of each first-font glyph for the larger group; its values are the same as those of
     * iFontCharWidth.
     */
    public static byte[] iaFontCharWidth480x800 = null;
    public static byte[] iaFontCharWidth2480x800 = null;
    /**
     * Int copy of the larger first-font widths, read by calculatePosX.
     */
    public static int[] iFontCharWidth = null;

    static {
        // Starts for the first font, smaller group, derived from iaFontCharWidth240x320: 0 + 5 =
        // 5, 5 + 9 = 14, 14 + 5 = 19, and so on. Changing one width shifts every later start by
        // the same amount, so the two tables must be edited together.
        iaFontCharXPos240x320[0] = 0;
        iaFontCharXPos240x320[1] = 5;
        iaFontCharXPos240x320[2] = 14;
        iaFontCharXPos240x320[3] = 19;
        iaFontCharXPos240x320[4] = 24;
        iaFontCharXPos240x320[5] = 29;
        iaFontCharXPos240x320[6] = 35;
        iaFontCharXPos240x320[7] = 40;
        iaFontCharXPos240x320[8] = 45;
        iaFontCharXPos240x320[9] = 50;
        // Glyph 10 has width 1, so the next start is only one past it: 55 + 1 = 56.
        iaFontCharXPos240x320[10] = 55;
        iaFontCharXPos240x320[11] = 56;
        iaFontCharXPos240x320[12] = 60;
        iaFontCharXPos240x320[13] = 65;
        iaFontCharXPos240x320[14] = 69;
        iaFontCharXPos240x320[15] = 74;
        iaFontCharXPos240x320[16] = 79;
        iaFontCharXPos240x320[17] = 84;
        iaFontCharXPos240x320[18] = 89;
        iaFontCharXPos240x320[19] = 94;
        iaFontCharXPos240x320[20] = 99;
        iaFontCharXPos240x320[21] = 104;
        iaFontCharXPos240x320[22] = 109;
        iaFontCharXPos240x320[23] = 114;
        iaFontCharXPos240x320[24] = 119;
        iaFontCharXPos240x320[25] = 124;
        iaFontCharXPos240x320[26] = 131;
        iaFontCharXPos240x320[27] = 136;
        iaFontCharXPos240x320[28] = 141;
        iaFontCharXPos240x320[29] = 146;
        iaFontCharXPos240x320[30] = 151;
        iaFontCharXPos240x320[31] = 156;
        iaFontCharXPos240x320[32] = 161;
        iaFontCharXPos240x320[33] = 166;
        iaFontCharXPos240x320[34] = 171;
        iaFontCharXPos240x320[35] = 176;
        iaFontCharXPos240x320[36] = 181;
        iaFontCharXPos240x320[37] = 186;
        iaFontCharXPos240x320[38] = 191;
        iaFontCharXPos240x320[39] = 196;
        iaFontCharXPos240x320[40] = 201;
        iaFontCharXPos240x320[41] = 206;
        // A run of narrow glyphs: widths 2, 2, 3, 3 give starts 211, 213, 215, 218 and then 221.
        iaFontCharXPos240x320[42] = 211;
        iaFontCharXPos240x320[43] = 213;
        iaFontCharXPos240x320[44] = 215;
        iaFontCharXPos240x320[45] = 218;
        iaFontCharXPos240x320[46] = 221;
        iaFontCharXPos240x320[47] = 225;
        iaFontCharXPos240x320[48] = 230;
        iaFontCharXPos240x320[49] = 235;
        iaFontCharXPos240x320[50] = 240;
        iaFontCharXPos240x320[51] = 245;
        iaFontCharXPos240x320[52] = 250;
        iaFontCharXPos240x320[53] = 255;
        iaFontCharXPos240x320[54] = 260;
        iaFontCharXPos240x320[55] = 265;
        iaFontCharXPos240x320[56] = 270;
        iaFontCharXPos240x320[57] = 275;
        iaFontCharXPos240x320[58] = 280;
        iaFontCharXPos240x320[59] = 285;
        iaFontCharXPos240x320[60] = 290;
        iaFontCharXPos240x320[61] = 295;
        iaFontCharXPos240x320[62] = 300;
        iaFontCharXPos240x320[63] = 305;
        iaFontCharXPos240x320[64] = 310;
        iaFontCharXPos240x320[65] = 315;
        iaFontCharXPos240x320[66] = 320;
        iaFontCharXPos240x320[67] = 325;
        iaFontCharXPos240x320[68] = 330;
        iaFontCharXPos240x320[69] = 335;
        iaFontCharXPos240x320[70] = 340;
        iaFontCharXPos240x320[71] = 345;
        iaFontCharXPos240x320[72] = 351;
        iaFontCharXPos240x320[73] = 356;
        iaFontCharXPos240x320[74] = 361;
        iaFontCharXPos240x320[75] = 364;
        iaFontCharXPos240x320[76] = 369;
        iaFontCharXPos240x320[77] = 375;
        iaFontCharXPos240x320[78] = 381;
        iaFontCharXPos240x320[79] = 389;
        iaFontCharXPos240x320[80] = 391;
        iaFontCharXPos240x320[81] = 393;
        iaFontCharXPos240x320[82] = 396;
        iaFontCharXPos240x320[83] = 399;
        iaFontCharXPos240x320[84] = 401;
        iaFontCharXPos240x320[85] = 403;
        iaFontCharXPos240x320[86] = 404;
        iaFontCharXPos240x320[87] = 411;
        iaFontCharXPos240x320[88] = 414;
        iaFontCharXPos240x320[89] = 417;
        iaFontCharXPos240x320[90] = 420;
        iaFontCharXPos240x320[91] = 425;
        iaFontCharXPos240x320[92] = 430;
        iaFontCharXPos240x320[93] = 435;
        iaFontCharXPos240x320[94] = 442;
        iaFontCharXPos240x320[95] = 447;
        iaFontCharXPos240x320[96] = 448;
        iaFontCharXPos240x320[97] = 450;
        iaFontCharXPos240x320[98] = 451;
        iaFontCharXPos240x320[99] = 453;
        iaFontCharXPos240x320[100] = 454;
        iaFontCharXPos240x320[101] = 456;
        iaFontCharXPos240x320[102] = 459;
        iaFontCharXPos240x320[103] = 460;
        iaFontCharXPos240x320[104] = 464;
        iaFontCharXPos240x320[105] = 465;
        iaFontCharXPos240x320[106] = 469;
        iaFontCharXPos240x320[107] = 474;
        iaFontCharXPos240x320[108] = 477;
        iaFontCharXPos240x320[109] = 481;
        iaFontCharXPos240x320[110] = 483;
        iaFontCharXPos240x320[111] = 487;
        iaFontCharXPos240x320[112] = 491;
        iaFontCharXPos240x320[113] = 495;
        iaFontCharXPos240x320[114] = 499;
        iaFontCharXPos240x320[115] = 503;
        iaFontCharXPos240x320[116] = 507;
        iaFontCharXPos240x320[117] = 511;
        // Last slot; with width 4 this glyph ends at 515 + 4 = 519.
        iaFontCharXPos240x320[118] = 515;
        // Starts for the second font, smaller group, from iaFontCharWidth2240x320: 0 + 14 = 14, 14
        // + 18 = 32, 32 + 13 = 45.
        iaFontCharXPos2240x320[0] = 0;
        iaFontCharXPos2240x320[1] = 14;
        iaFontCharXPos2240x320[2] = 32;
        iaFontCharXPos2240x320[3] = 45;
        iaFontCharXPos2240x320[4] = 58;
        iaFontCharXPos2240x320[5] = 71;
        iaFontCharXPos2240x320[6] = 84;
        iaFontCharXPos2240x320[7] = 97;
        iaFontCharXPos2240x320[8] = 110;
        iaFontCharXPos2240x320[9] = 124;
        iaFontCharXPos2240x320[10] = 139;
        iaFontCharXPos2240x320[11] = 147;
        iaFontCharXPos2240x320[12] = 159;
        iaFontCharXPos2240x320[13] = 173;
        iaFontCharXPos2240x320[14] = 186;
        iaFontCharXPos2240x320[15] = 203;
        iaFontCharXPos2240x320[16] = 217;
        iaFontCharXPos2240x320[17] = 230;
        iaFontCharXPos2240x320[18] = 242;
        iaFontCharXPos2240x320[19] = 254;
        iaFontCharXPos2240x320[20] = 267;
        iaFontCharXPos2240x320[21] = 280;
        iaFontCharXPos2240x320[22] = 291;
        iaFontCharXPos2240x320[23] = 305;
        iaFontCharXPos2240x320[24] = 319;
        iaFontCharXPos2240x320[25] = 333;
        iaFontCharXPos2240x320[26] = 350;
        iaFontCharXPos2240x320[27] = 363;
        iaFontCharXPos2240x320[28] = 377;
        iaFontCharXPos2240x320[29] = 389;
        iaFontCharXPos2240x320[30] = 403;
        iaFontCharXPos2240x320[31] = 417;
        iaFontCharXPos2240x320[32] = 431;
        iaFontCharXPos2240x320[33] = 445;
        iaFontCharXPos2240x320[34] = 459;
        iaFontCharXPos2240x320[35] = 473;
        iaFontCharXPos2240x320[36] = 486;
        iaFontCharXPos2240x320[37] = 499;
        iaFontCharXPos2240x320[38] = 513;
        iaFontCharXPos2240x320[39] = 526;
        iaFontCharXPos2240x320[40] = 539;
        iaFontCharXPos2240x320[41] = 552;
        iaFontCharXPos2240x320[42] = 565;
        iaFontCharXPos2240x320[43] = 573;
        iaFontCharXPos2240x320[44] = 581;
        iaFontCharXPos2240x320[45] = 589;
        iaFontCharXPos2240x320[46] = 602;
        iaFontCharXPos2240x320[47] = 616;
        iaFontCharXPos2240x320[48] = 630;
        iaFontCharXPos2240x320[49] = 643;
        iaFontCharXPos2240x320[50] = 656;
        iaFontCharXPos2240x320[51] = 669;
        iaFontCharXPos2240x320[52] = 682;
        iaFontCharXPos2240x320[53] = 695;
        iaFontCharXPos2240x320[54] = 709;
        iaFontCharXPos2240x320[55] = 723;
        iaFontCharXPos2240x320[56] = 737;
        iaFontCharXPos2240x320[57] = 751;
        iaFontCharXPos2240x320[58] = 765;
        iaFontCharXPos2240x320[59] = 779;
        iaFontCharXPos2240x320[60] = 792;
        iaFontCharXPos2240x320[61] = 805;
        iaFontCharXPos2240x320[62] = 816;
        iaFontCharXPos2240x320[63] = 827;
        iaFontCharXPos2240x320[64] = 841;
        iaFontCharXPos2240x320[65] = 853;
        iaFontCharXPos2240x320[66] = 865;
        iaFontCharXPos2240x320[67] = 877;
        iaFontCharXPos2240x320[68] = 885;
        iaFontCharXPos2240x320[69] = 896;
        iaFontCharXPos2240x320[70] = 907;
        iaFontCharXPos2240x320[71] = 919;
        iaFontCharXPos2240x320[72] = 930;
        iaFontCharXPos2240x320[73] = 941;
        iaFontCharXPos2240x320[74] = 952;
        iaFontCharXPos2240x320[75] = 963;
        // Last slot; with width 11 this glyph ends at 974 + 11 = 985.
        iaFontCharXPos2240x320[76] = 974;
        // Widths for the first font, smaller group, one per slot of iaFontCharXPos240x320 (119
        // values); the sum of the first i widths gives start i.
        iaFontCharWidth240x320 = new byte[]{5, 9, 5, 5, 5, 6, 5, 5, 5, 5, 1, 4, 5, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 2, 2, 3, 3, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 5, 5, 3, 5, 6, 6, 8, 2, 2, 3, 3, 2, 2, 1, 7, 3, 3, 3, 5, 5, 5, 7, 5, 1, 2, 1, 2, 1, 2, 3, 1, 4, 1, 4, 5, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 4};
        // Widths for the second font, smaller group, one per slot of iaFontCharXPos2240x320 (77
        // values).
        iaFontCharWidth2240x320 = new byte[]{14, 18, 13, 13, 13, 13, 13, 13, 14, 15, 8, 12, 14, 13, 17, 14, 13, 12, 12, 13, 13, 11, 14, 14, 14, 17, 13, 14, 12, 14, 14, 14, 14, 14, 14, 13, 13, 14, 13, 13, 13, 13, 8, 8, 8, 13, 14, 14, 13, 13, 13, 13, 13, 14, 14, 14, 14, 14, 14, 13, 13, 11, 11, 14, 12, 12, 12, 8, 11, 11, 12, 11, 11, 11, 11, 11, 11};
        // Starts for the first font, larger group, from iaFontCharWidth480x800: 0 + 11 = 11, 11 +
        // 13 = 24, 24 + 10 = 34.
        iaFontCharXPos480x800[0] = 0;
        iaFontCharXPos480x800[1] = 11;
        iaFontCharXPos480x800[2] = 24;
        iaFontCharXPos480x800[3] = 34;
        iaFontCharXPos480x800[4] = 44;
        iaFontCharXPos480x800[5] = 55;
        iaFontCharXPos480x800[6] = 67;
        iaFontCharXPos480x800[7] = 76;
        iaFontCharXPos480x800[8] = 85;
        iaFontCharXPos480x800[9] = 96;
        iaFontCharXPos480x800[10] = 107;
        iaFontCharXPos480x800[11] = 111;
        iaFontCharXPos480x800[12] = 116;
        iaFontCharXPos480x800[13] = 126;
        iaFontCharXPos480x800[14] = 135;
        iaFontCharXPos480x800[15] = 146;
        iaFontCharXPos480x800[16] = 156;
        iaFontCharXPos480x800[17] = 168;
        iaFontCharXPos480x800[18] = 180;
        iaFontCharXPos480x800[19] = 190;
        iaFontCharXPos480x800[20] = 202;
        iaFontCharXPos480x800[21] = 212;
        iaFontCharXPos480x800[22] = 222;
        iaFontCharXPos480x800[23] = 232;
        iaFontCharXPos480x800[24] = 242;
        iaFontCharXPos480x800[25] = 251;
        iaFontCharXPos480x800[26] = 265;
        iaFontCharXPos480x800[27] = 273;
        iaFontCharXPos480x800[28] = 283;
        iaFontCharXPos480x800[29] = 292;
        iaFontCharXPos480x800[30] = 303;
        iaFontCharXPos480x800[31] = 314;
        iaFontCharXPos480x800[32] = 325;
        iaFontCharXPos480x800[33] = 336;
        iaFontCharXPos480x800[34] = 347;
        iaFontCharXPos480x800[35] = 358;
        iaFontCharXPos480x800[36] = 368;
        iaFontCharXPos480x800[37] = 378;
        iaFontCharXPos480x800[38] = 389;
        iaFontCharXPos480x800[39] = 398;
        iaFontCharXPos480x800[40] = 407;
        iaFontCharXPos480x800[41] = 416;
        iaFontCharXPos480x800[42] = 425;
        iaFontCharXPos480x800[43] = 431;
        iaFontCharXPos480x800[44] = 437;
        iaFontCharXPos480x800[45] = 445;
        iaFontCharXPos480x800[46] = 452;
        iaFontCharXPos480x800[47] = 461;
        iaFontCharXPos480x800[48] = 471;
        iaFontCharXPos480x800[49] = 481;
        iaFontCharXPos480x800[50] = 493;
        iaFontCharXPos480x800[51] = 505;
        iaFontCharXPos480x800[52] = 517;
        iaFontCharXPos480x800[53] = 529;
        iaFontCharXPos480x800[54] = 541;
        iaFontCharXPos480x800[55] = 551;
        iaFontCharXPos480x800[56] = 561;
        iaFontCharXPos480x800[57] = 571;
        iaFontCharXPos480x800[58] = 581;
        iaFontCharXPos480x800[59] = 591;
        iaFontCharXPos480x800[60] = 601;
        iaFontCharXPos480x800[61] = 611;
        iaFontCharXPos480x800[62] = 621;
        iaFontCharXPos480x800[63] = 631;
        iaFontCharXPos480x800[64] = 641;
        iaFontCharXPos480x800[65] = 651;
        iaFontCharXPos480x800[66] = 660;
        iaFontCharXPos480x800[67] = 669;
        iaFontCharXPos480x800[68] = 676;
        iaFontCharXPos480x800[69] = 684;
        iaFontCharXPos480x800[70] = 696;
        iaFontCharXPos480x800[71] = 707;
        iaFontCharXPos480x800[72] = 719;
        iaFontCharXPos480x800[73] = 726;
        iaFontCharXPos480x800[74] = 737;
        iaFontCharXPos480x800[75] = 744;
        iaFontCharXPos480x800[76] = 752;
        iaFontCharXPos480x800[77] = 762;
        iaFontCharXPos480x800[78] = 772;
        iaFontCharXPos480x800[79] = 783;
        iaFontCharXPos480x800[80] = 790;
        iaFontCharXPos480x800[81] = 797;
        iaFontCharXPos480x800[82] = 803;
        iaFontCharXPos480x800[83] = 809;
        iaFontCharXPos480x800[84] = 816;
        iaFontCharXPos480x800[85] = 823;
        iaFontCharXPos480x800[86] = 826;
        iaFontCharXPos480x800[87] = 838;
        iaFontCharXPos480x800[88] = 845;
        iaFontCharXPos480x800[89] = 852;
        iaFontCharXPos480x800[90] = 859;
        iaFontCharXPos480x800[91] = 867;
        iaFontCharXPos480x800[92] = 875;
        iaFontCharXPos480x800[93] = 883;
        iaFontCharXPos480x800[94] = 893;
        iaFontCharXPos480x800[95] = 902;
        iaFontCharXPos480x800[96] = 906;
        iaFontCharXPos480x800[97] = 911;
        iaFontCharXPos480x800[98] = 915;
        iaFontCharXPos480x800[99] = 920;
        iaFontCharXPos480x800[100] = 924;
        iaFontCharXPos480x800[101] = 930;
        iaFontCharXPos480x800[102] = 937;
        iaFontCharXPos480x800[103] = 941;
        iaFontCharXPos480x800[104] = 948;
        iaFontCharXPos480x800[105] = 952;
        iaFontCharXPos480x800[106] = 959;
        iaFontCharXPos480x800[107] = 967;
        iaFontCharXPos480x800[108] = 974;
        iaFontCharXPos480x800[109] = 984;
        iaFontCharXPos480x800[110] = 989;
        iaFontCharXPos480x800[111] = 997;
        iaFontCharXPos480x800[112] = 1004;
        iaFontCharXPos480x800[113] = 1012;
        iaFontCharXPos480x800[114] = 1019;
        iaFontCharXPos480x800[115] = 1028;
        iaFontCharXPos480x800[116] = 1036;
        iaFontCharXPos480x800[117] = 1044;
        // Last slot; with width 9 this glyph ends at 1053 + 9 = 1062.
        iaFontCharXPos480x800[118] = 1053;
        // Starts for the second font, larger group, from iaFontCharWidth2480x800: 0 + 36 = 36, 36
        // + 47 = 83, 83 + 32 = 115.
        iaFontCharXPos2480x800[0] = 0;
        iaFontCharXPos2480x800[1] = 36;
        iaFontCharXPos2480x800[2] = 83;
        iaFontCharXPos2480x800[3] = 115;
        iaFontCharXPos2480x800[4] = 147;
        iaFontCharXPos2480x800[5] = 180;
        iaFontCharXPos2480x800[6] = 214;
        iaFontCharXPos2480x800[7] = 245;
        iaFontCharXPos2480x800[8] = 274;
        iaFontCharXPos2480x800[9] = 311;
        iaFontCharXPos2480x800[10] = 348;
        iaFontCharXPos2480x800[11] = 369;
        iaFontCharXPos2480x800[12] = 396;
        iaFontCharXPos2480x800[13] = 435;
        iaFontCharXPos2480x800[14] = 467;
        iaFontCharXPos2480x800[15] = 511;
        iaFontCharXPos2480x800[16] = 545;
        iaFontCharXPos2480x800[17] = 580;
        iaFontCharXPos2480x800[18] = 615;
        iaFontCharXPos2480x800[19] = 645;
        iaFontCharXPos2480x800[20] = 681;
        iaFontCharXPos2480x800[21] = 717;
        iaFontCharXPos2480x800[22] = 742;
        iaFontCharXPos2480x800[23] = 773;
        iaFontCharXPos2480x800[24] = 807;
        iaFontCharXPos2480x800[25] = 843;
        iaFontCharXPos2480x800[26] = 890;
        iaFontCharXPos2480x800[27] = 926;
        iaFontCharXPos2480x800[28] = 961;
        iaFontCharXPos2480x800[29] = 994;
        iaFontCharXPos2480x800[30] = 1030;
        iaFontCharXPos2480x800[31] = 1066;
        iaFontCharXPos2480x800[32] = 1102;
        iaFontCharXPos2480x800[33] = 1138;
        iaFontCharXPos2480x800[34] = 1174;
        iaFontCharXPos2480x800[35] = 1210;
        iaFontCharXPos2480x800[36] = 1242;
        iaFontCharXPos2480x800[37] = 1274;
        iaFontCharXPos2480x800[38] = 1307;
        iaFontCharXPos2480x800[39] = 1338;
        iaFontCharXPos2480x800[40] = 1369;
        iaFontCharXPos2480x800[41] = 1400;
        iaFontCharXPos2480x800[42] = 1431;
        iaFontCharXPos2480x800[43] = 1452;
        iaFontCharXPos2480x800[44] = 1473;
        iaFontCharXPos2480x800[45] = 1494;
        iaFontCharXPos2480x800[46] = 1526;
        iaFontCharXPos2480x800[47] = 1560;
        iaFontCharXPos2480x800[48] = 1594;
        iaFontCharXPos2480x800[49] = 1629;
        iaFontCharXPos2480x800[50] = 1664;
        iaFontCharXPos2480x800[51] = 1699;
        iaFontCharXPos2480x800[52] = 1734;
        iaFontCharXPos2480x800[53] = 1769;
        iaFontCharXPos2480x800[54] = 1803;
        iaFontCharXPos2480x800[55] = 1837;
        iaFontCharXPos2480x800[56] = 1871;
        iaFontCharXPos2480x800[57] = 1905;
        iaFontCharXPos2480x800[58] = 1939;
        iaFontCharXPos2480x800[59] = 1974;
        iaFontCharXPos2480x800[60] = 2010;
        iaFontCharXPos2480x800[61] = 2046;
        iaFontCharXPos2480x800[62] = 2071;
        iaFontCharXPos2480x800[63] = 2096;
        iaFontCharXPos2480x800[64] = 2127;
        iaFontCharXPos2480x800[65] = 2160;
        iaFontCharXPos2480x800[66] = 2186;
        iaFontCharXPos2480x800[67] = 2210;
        iaFontCharXPos2480x800[68] = 2231;
        iaFontCharXPos2480x800[69] = 2255;
        iaFontCharXPos2480x800[70] = 2279;
        iaFontCharXPos2480x800[71] = 2303;
        iaFontCharXPos2480x800[72] = 2327;
        iaFontCharXPos2480x800[73] = 2351;
        iaFontCharXPos2480x800[74] = 2375;
        iaFontCharXPos2480x800[75] = 2399;
        iaFontCharXPos2480x800[76] = 2423;
        iaFontCharXPos2480x800[77] = 2432;
        // Widths for the first font, larger group; iFontCharWidth below repeats these values as
        // int, so calculatePosX reproduces this group's start table.
        iaFontCharWidth480x800 = new byte[]{11, 13, 10, 10, 11, 12, 9, 9, 11, 11, 4, 5, 10, 9, 11, 10, 12, 12, 10, 12, 10, 10, 10, 10, 9, 14, 8, 10, 9, 11, 11, 11, 11, 11, 11, 10, 10, 11, 9, 9, 9, 9, 6, 6, 8, 7, 9, 10, 10, 12, 12, 12, 12, 12, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 9, 9, 7, 8, 12, 11, 12, 7, 11, 7, 8, 10, 10, 11, 7, 7, 6, 6, 7, 7, 3, 12, 7, 7, 7, 8, 8, 8, 10, 9, 4, 5, 4, 5, 4, 6, 7, 4, 7, 4, 7, 8, 7, 10, 5, 8, 7, 8, 7, 9, 8, 8, 9, 9};
        // Widths for the second font, larger group, read by BmpFont through Fonts.initFont for the
        // three largest screen sizes.
        iaFontCharWidth2480x800 = new byte[]{36, 47, 32, 32, 33, 34, 31, 29, 37, 37, 21, 27, 39, 32, 44, 34, 35, 35, 30, 36, 36, 25, 31, 34, 36, 47, 36, 35, 33, 36, 36, 36, 36, 36, 36, 32, 32, 33, 31, 31, 31, 31, 21, 21, 21, 32, 34, 34, 35, 35, 35, 35, 35, 34, 34, 34, 34, 34, 35, 36, 36, 25, 25, 31, 33, 26, 24, 21, 24, 24, 24, 24, 24, 24, 24, 24, 24};
        // Same values as iaFontCharWidth480x800; if one is edited, the other must be edited to
        // match, or the printout from calculatePosX no longer matches iaFontCharXPos480x800.
        iFontCharWidth = new int[]{11, 13, 10, 10, 11, 12, 9, 9, 11, 11, 4, 5, 10, 9, 11, 10, 12, 12, 10, 12, 10, 10, 10, 10, 9, 14, 8, 10, 9, 11, 11, 11, 11, 11, 11, 10, 10, 11, 9, 9, 9, 9, 6, 6, 8, 7, 9, 10, 10, 12, 12, 12, 12, 12, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 9, 9, 7, 8, 12, 11, 12, 7, 11, 7, 8, 10, 10, 11, 7, 7, 6, 6, 7, 7, 3, 12, 7, 7, 7, 8, 8, 8, 10, 9, 4, 5, 4, 5, 4, 6, 7, 4, 7, 4, 7, 8, 7, 10, 5, 8, 7, 8, 7, 9, 8, 8, 9, 9};
    }

    /**
     * Walks iFontCharWidth and prints the running total before each width is added, giving "0, 11,
     * 24, 34, ..." to match iaFontCharXPos480x800. The result goes only to standard output and
     * nothing is stored or returned; each value is followed by ", " and no newline ends the line.
     */
    public static void calculatePosX() {
        int iPosX = 0;
        for (int i = 0; i < iFontCharWidth.length; i++) {
            // Printing before the add makes the first value 0 and the last one 1053, the start of
            // the final glyph; the end total of 1062 is never printed.
            System.out.print(iPosX + ", ");
            iPosX += iFontCharWidth[i];
        }
    }
}
