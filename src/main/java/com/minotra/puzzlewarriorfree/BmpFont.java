package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A bitmap font cut from a one-row glyph strip. Glyph i of the character table starts at xPos[i]
 * and is widths[i] pixels wide; every advance adds the spacing.
 */
class BmpFont {
    /**
     * Glyph height, the strip's height. Callers use it as the line height.
     */
    int iHeight;
    private Image img;
    private short[] chars;
    private short[] xPos;
    private byte[] widths;
    private int spacing;

    /**
     * The last flag is not used here.
     */
    BmpFont(Image img, short[] chars, short[] xPos, byte[] widths, int spacing, boolean flag) {
        this.img = img;
        this.chars = chars;
        this.xPos = xPos;
        this.widths = widths;
        this.spacing = spacing;
        iHeight = img.getHeight();
    }

    /**
     * The tables hold capitals, so a character is looked up upper-cased. Returns -1 when the table
     * lacks it.
     */
    private int indexOf(char c) {
        c = Character.toUpperCase(c);
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A character missing from the table advances like a space, so "Ab?" in a font without '?'
     * is measured as "AB ".
     */
    private int advance(int idx) {
        if (idx < 0) {
            idx = indexOf(' ');
        }
        return (idx < 0 ? 0 : widths[idx]) + spacing;
    }

    int GetTextWidth(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += advance(indexOf(s.charAt(i)));
        }
        return w;
    }

    /**
     * Draws with y as the top. Each glyph is clipped out of the strip, as Resources.drawFont
     * does; the clip from before the call is put back afterwards.
     */
    void DrawText(Graphics g, int x, int y, String s) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        for (int i = 0; i < s.length(); i++) {
            int idx = indexOf(s.charAt(i));
            if (idx >= 0) {
                g.setClip(x, y, widths[idx], iHeight);
                g.drawImage(img, x - xPos[idx], y, Graphics.TOP | Graphics.LEFT);
            }
            x += advance(idx);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
