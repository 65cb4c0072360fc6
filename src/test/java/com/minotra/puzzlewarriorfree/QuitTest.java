/*
 * Checks that UP then FIRE on a fresh menu quits, with notifyDestroyed as the only recorded host
 * call and the sound left off.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class QuitTest {
    @Test
    public void quitEndsTheMidletAfterStoppingTheSound() {
        Game.startToMenu(240, 320);
        Game.recordHostCalls();
        Game.key(Game.UP);
        Game.key(Game.FIRE);
        assertEquals("[notifyDestroyed]", Game.hostCalls.toString());
        assertFalse(X.soundManager.IsSoundOn());
    }
}
