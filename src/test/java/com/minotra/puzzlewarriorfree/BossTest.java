/*
 * Plays one profile through both boss points, 67 and then 59, checking that each win shows its own
 * story and that the second leads on to the map's final screen and then to the menu. winAt drives
 * a single win from the map to the story.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossTest {
    /** Wins the fight at a map point, counts the reward up and leaves the summary with a key. */
    static void winAt(int point) {
        ((int[]) Game.field(ScreenMap.class, "visiblePoints"))[point] = 99;
        // Selecting the point and pressing fire opens its fight, which endFight then wins.
        Game.setField(ScreenMap.class, "iActualSelectedPoint", point);
        Game.key(Game.FIRE);
        ScreenGame game = Game.endFight(true);
        assertEquals("LEVEL DONE", X.texts.getHashedString("LEVEL_DONE"));
        assertTrue(ScreenGame.iTotalSkillPerLevel > 0);
        // The reward counts up over frames, so the next fire waits until experience reaches the
        // level's total.
        Game.waitFor("the reward counted up", () -> ScreenGame.iTotalExperience == ScreenGame.iTotalSkillPerLevel);
        Game.key(Game.FIRE);
        assertEquals(ScreenGame.MODE_GAME_STORY, Game.gameMode(game));
    }

    @Test
    public void bossWinsTellTheirStoriesAndBothLeadToTheFinalScreen() {
        Game.startToMenu(240, 320);
        Game.newProfileToMap("BOSSER");
        winAt(67);
        // Only first words are compared, because the story is word-wrapped into the lines of
        // textVec.
        assertEquals(X.texts.getHashedString("BOSS1_DEFEATED").split(" ")[0], Resources.textVec.elementAt(0).toString().split(" ")[0]);
        Game.key(Game.FIRE);
        Game.waitForMap();
        assertEquals(1, ((ScreenMap) MainCanvas.activeScreen).mode);

        winAt(59);
        assertEquals(X.texts.getHashedString("BOSS2_DEFEATED").split(" ")[0], Resources.textVec.elementAt(0).toString().split(" ")[0]);
        Game.key(Game.FIRE);
        Game.waitFor("the final screen", () -> MainCanvas.activeScreen instanceof ScreenMap
                && ((ScreenMap) MainCanvas.activeScreen).mode == 2);
        Game.sleep(300);
        // fire leaves for the menu, and its release stays there
        Game.key(Game.FIRE);
        Game.waitForMenu();
        Game.sleep(300);
        assertTrue(MainCanvas.activeScreen instanceof ScreenMenu);
    }
}
