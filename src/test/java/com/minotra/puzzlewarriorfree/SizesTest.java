/*
 * Starts the game again at three larger screen sizes and checks, for each, the width, the resource
 * prefix and that a fight's 8 by 8 board fits across the screen and above the bottom bar.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SizesTest {
    @Test
    public void theOtherThreeSizesReachTheMenuAndAFightLaidOutOnScreen() {
        int[][] sizes = {{320, 480}, {360, 640}, {480, 800}};
        for (int[] size : sizes) {
            // a new start of the MIDlet in this JVM, on a device of the next size
            X.game = null;
            MainCanvas.activeScreen = null;
            Game.startToMenu(size[0], size[1]);
            assertEquals(size[0], Defines.WIDTH);
            assertEquals("/xxl_" + size[0] + "x" + size[1], MainCanvas.strPrefixRes);
            // Makes a profile only when none is active; otherwise FIRE on the menu's first row
            // continues to the map.
            if (ScreenMenu.iActiveProfile == -1) {
                Game.newProfileToMap("SIZES");
            } else {
                Game.key(Game.FIRE);
                Game.waitForMap();
            }
            Game.key(Game.FIRE);
            Game.waitForFight();
            int boardBottom = Defines.BLOCK_SHIFT_Y + 8 * ScreenGame.BOARD_SELECTOR_H;
            assertTrue(Defines.BLOCK_SHIFT_X + 8 * ScreenGame.BOARD_SELECTOR_W <= size[0]);
            assertTrue(boardBottom <= size[1] - Resources.iBottomGameBarH);
            Game.sleep(300);
        }
    }
}
