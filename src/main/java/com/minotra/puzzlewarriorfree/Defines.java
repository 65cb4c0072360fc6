package com.minotra.puzzlewarriorfree;

/**
 * Screen size and board placement. MainCanvas writes WIDTH and HEIGHT after every
 * prepareGraphics call.
 */
class Defines {
    static int WIDTH;
    static int HEIGHT;
    /**
     * Screen pixel of the top-left corner of visible board row 1, column 0. The board is 8x8
     * cells, centred across the screen and resting on the bottom game bar.
     */
    static int BLOCK_SHIFT_X;
    static int BLOCK_SHIFT_Y;

    /**
     * The screen size must match one of the listed pairs exactly; any other keeps the previous
     * values.
     */
    static void prepareGraphics(int w, int h) {
        if (w == 240 && h == 320) {
            BLOCK_SHIFT_X = 12;
            BLOCK_SHIFT_Y = 92;
        }
        if (w == 320 && h == 480) {
            BLOCK_SHIFT_X = 16;
            BLOCK_SHIFT_Y = 146;
        }
        if (w == 360 && h == 640) {
            BLOCK_SHIFT_X = 20;
            BLOCK_SHIFT_Y = 272;
        }
        if (w == 480 && h == 800) {
            BLOCK_SHIFT_X = 24;
            BLOCK_SHIFT_Y = 304;
        }
    }
}
