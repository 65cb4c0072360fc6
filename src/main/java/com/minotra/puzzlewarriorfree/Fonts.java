/*
 * Sets up text drawing: initFont loads three system fonts and, by exact screen size, takes glyph
 * tables from Fnt to build two BmpFont instances from /fnt.png and /fnt2.png. All state is static
 * and shared, so initFont must run before useGraphicFont, strWidth or drawStr use the fonts. While
 * bUseGraphicFont is true, strWidth and drawStr pick the first or second bitmap font by index 0 or
 * 1. strWidth falls back to the current system font otherwise.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Fonts {
    static Font font = null;
    static Font fontLarge = null;
    static Font fontMedium = null;
    static Font fontSmall = null;
    static BmpFont fontGraphic = null;
    static BmpFont fontGraphic2 = null;
    static boolean bUseGraphicFont = true;
    static short[] iaFontCharXPos;
    static byte[] iaFontCharWidth;
    static short[] iaFontCharXPos2;
    static byte[] iaFontCharWidth2;
    static int iFontHeight;
    static int iFontHeight2;
    static int iSpaceBetweenChars = 0;

    /**
     * Only seven exact sizes match a branch; for any other size the four table fields keep their
     * earlier values (null on a first call) and iSpaceBetweenChars keeps its value, 0 at start.
     */
    static final void initFont(int iWidth, int iHeight) {
        System.out.println("ideme sem");
        // 16, 0 and 8 are Font.SIZE_LARGE, SIZE_MEDIUM and SIZE_SMALL, with face 0 and style 0
        // being the system face and plain style.
        fontLarge = Font.getFont(0, 0, 16);
        fontMedium = Font.getFont(0, 0, Font.SIZE_MEDIUM);
        fontSmall = Font.getFont(0, 0, 8);
        // The checks are separate ifs on exact width and height, and no two share a pair, so at
        // most one runs.
        if (iWidth == 176 && iHeight == 220) {
            iaFontCharXPos = Fnt.iaFontCharXPos240x320;
            iaFontCharWidth = Fnt.iaFontCharWidth240x320;
            iaFontCharXPos2 = Fnt.iaFontCharXPos2240x320;
            iaFontCharWidth2 = Fnt.iaFontCharWidth2240x320;
            iSpaceBetweenChars = -2;
        }
        if (iWidth == 240 && iHeight == 320) {
            iaFontCharXPos = Fnt.iaFontCharXPos240x320;
            iaFontCharWidth = Fnt.iaFontCharWidth240x320;
            iaFontCharXPos2 = Fnt.iaFontCharXPos2240x320;
            iaFontCharWidth2 = Fnt.iaFontCharWidth2240x320;
            iSpaceBetweenChars = -2;
        }
        if (iWidth == 240 && iHeight == 400) {
            iaFontCharXPos = Fnt.iaFontCharXPos240x320;
            iaFontCharWidth = Fnt.iaFontCharWidth240x320;
            iaFontCharXPos2 = Fnt.iaFontCharXPos2240x320;
            iaFontCharWidth2 = Fnt.iaFontCharWidth2240x320;
            iSpaceBetweenChars = -2;
        }
        // 320x480 mixes the larger first-font tables with the smaller second-font tables and its
        // own spacing of -3.
        if (iWidth == 320 && iHeight == 480) {
            iaFontCharXPos = Fnt.iaFontCharXPos480x800;
            iaFontCharWidth = Fnt.iaFontCharWidth480x800;
            iaFontCharXPos2 = Fnt.iaFontCharXPos2240x320;
            iaFontCharWidth2 = Fnt.iaFontCharWidth2240x320;
            iSpaceBetweenChars = -3;
        }
        if (iWidth == 360 && iHeight == 640) {
            iaFontCharXPos = Fnt.iaFontCharXPos480x800;
            iaFontCharWidth = Fnt.iaFontCharWidth480x800;
            iaFontCharXPos2 = Fnt.iaFontCharXPos2480x800;
            iaFontCharWidth2 = Fnt.iaFontCharWidth2480x800;
            iSpaceBetweenChars = -5;
        }
        if (iWidth == 480 && iHeight == 800) {
            iaFontCharXPos = Fnt.iaFontCharXPos480x800;
            iaFontCharWidth = Fnt.iaFontCharWidth480x800;
            iaFontCharXPos2 = Fnt.iaFontCharXPos2480x800;
            iaFontCharWidth2 = Fnt.iaFontCharWidth2480x800;
            iSpaceBetweenChars = -5;
        }
        if (iWidth == 480 && iHeight == 854) {
            iaFontCharXPos = Fnt.iaFontCharXPos480x800;
            iaFontCharWidth = Fnt.iaFontCharWidth480x800;
            iaFontCharXPos2 = Fnt.iaFontCharXPos2480x800;
            iaFontCharWidth2 = Fnt.iaFontCharWidth2480x800;
            iSpaceBetweenChars = -5;
        }
        Image imgFont = Common.createImage("/fnt.png");
        Image imgFont2 = Common.createImage("/fnt2.png");
        // The first font always gets spacing 1; only the second takes the per-size
        // iSpaceBetweenChars.
        fontGraphic = new BmpFont(imgFont, Fnt.caFontChar, iaFontCharXPos, iaFontCharWidth, 1, false);
        fontGraphic2 = new BmpFont(imgFont2, Fnt.caFontChar2, iaFontCharXPos2, iaFontCharWidth2, iSpaceBetweenChars, false);
        System.out.println("fonty");
        // Prints start offsets to standard output each time initFont runs; the result is not used.
        Fnt.calculatePosX();
        // Leaves the small system font selected and iFontHeight taken from it rather than from the
        // bitmap fonts; useGraphicFont must run afterwards to get bitmap heights.
        setFontSize(8);
    }

    /**
     * Needs initFont first, since it reads iHeight from both BmpFont objects.
     */
    static final void useGraphicFont() {
        bUseGraphicFont = true;
        iFontHeight = fontGraphic.iHeight;
        iFontHeight2 = fontGraphic2.iHeight;
    }

    /**
     * Sizes other than 8, 12 and 16 leave font as it was; if it is still null, getHeight throws
     * NullPointerException. It also sets bUseGraphicFont to true, so index 0 and 1 keep going to
     * the bitmap fonts.
     */
    static final void setFontSize(int iFontSize) {
        bUseGraphicFont = true;
        switch (iFontSize) {
            case 8:
                font = fontSmall;
                break;
            case 12:
                font = fontMedium;
                break;
            case 16:
                font = fontLarge;
                break;
        }
        iFontHeight = font.getHeight();
    }

    /**
     * Index 0 or 1 is measured with a bitmap font; any other index, or bUseGraphicFont false, is
     * measured with the system font in font.
     */
    static final int strWidth(String sText, int iFont) {
        if (bUseGraphicFont) {
            if (iFont == 0) {
                return fontGraphic.GetTextWidth(sText);
            }
            if (iFont == 1) {
                return fontGraphic2.GetTextWidth(sText);
            }
        }
        return font.stringWidth(sText);
    }

    /**
     * Draws nothing when bUseGraphicFont is false or iFont is neither 0 nor 1; unlike strWidth it
     * has no system-font fallback.
     */
    static final void drawStr(String sText, int iPosX, int iPosY, int iFont, Graphics g) {
        if (bUseGraphicFont) {
            if (iFont == 0) {
                fontGraphic.DrawText(g, iPosX, iPosY, sText);
            }
            if (iFont == 1) {
                fontGraphic2.DrawText(g, iPosX, iPosY, sText);
            }
        }
    }

    static final void drawCenterString(String text, int posY, Graphics g, Canvas cnv) {}

    static final void drawCenterString2(String text, int y, Graphics g, Canvas cnv) {}

    static final void drawLeftString(String text, int y, Graphics g, Canvas cnv) {}

    static final void drawLeftButton(String text, Graphics g, Canvas cnv) {}

    static final void drawRightString(String text, int y, Graphics g, Canvas cnv) {}

    static final void drawRightButton(String text, Graphics g, Canvas cnv) {}
}
