package com.minotra.puzzlewarriorfree;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Word-wraps texts in font 0 and draws them line by line.
 */
class CFont {
    /**
     * Centres each line in the width given to drawLineSeparatedText.
     */
    boolean bCentering = false;

    void reset() {
        bCentering = false;
    }

    /**
     * Wraps the text at spaces so that each line fits the width; "\n" also breaks a line. The
     * Vector holds the lines followed by two empty ones that close the text, so size() - 2 is the
     * number of lines. A word wider than the width keeps a line of its own.
     */
    Vector preprocessText(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
                end++;
            }
            String word = text.substring(start, end);
            if (line.length() > 0 && Fonts.strWidth(line.toString() + " " + word, 0) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            if (end >= text.length() || text.charAt(end) == '\n') {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            start = end + 1;
        }
        lines.addElement("");
        lines.addElement("");
        return lines;
    }

    /**
     * Draws the lines from startLine down, one font height apart, while they fit in the height.
     */
    void drawLineSeparatedText(Vector lines, int startLine, int x, int y, int width, int height, Graphics g) {
        for (int k = startLine; k < lines.size() && (k - startLine + 1) * Fonts.iFontHeight <= height; k++) {
            String s = (String) lines.elementAt(k);
            int iPosX = x;
            if (bCentering) {
                iPosX += (width - Fonts.strWidth(s, 0)) >> 1;
            }
            Fonts.drawStr(s, iPosX, y + (k - startLine) * Fonts.iFontHeight, 0, g);
        }
    }
}
