/*
 * Starts the game at 240 by 320 and checks that it reaches the menu with that width, its resource
 * prefix, fonts and images loaded, and the NEW_GAME text lookup working.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest {
    @Test
    public void startsAt240x320AndReachesTheMenu() {
        Game.startToMenu(240, 320);
        assertEquals(240, Defines.WIDTH);
        assertEquals("/xxl_240x320", MainCanvas.strPrefixRes);
        assertNotNull(Fonts.fontGraphic);
        assertNotNull(Resources.sprWindow);
        assertNotNull(Resources.imgFacebook);
        assertEquals("NEW GAME", X.texts.getHashedString("NEW_GAME"));
    }
}
