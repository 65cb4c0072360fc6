/*
 * Takes one set of profiles through its life from one start, in name order, so each test relies on
 * the slots, active profile and screen that the last one left. A named profile is made in slot 0
 * and a default one in slot 1, then slot 0 is activated again, continued, saved and deleted, and
 * finally an empty name is refused.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Profiles from one start, in order: create, list, activate, continue, delete. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfileTest {
    @BeforeClass
    public static void start() {
        Game.startToMenu(240, 320);
    }

    /**
     * Waits for the profile screen in mode 1, outside the delete question that t5 shows as mode 2;
     * its iScreenIndex is 0 for the creation page and 1 for the list.
     */
    static ScreenSelect select() {
        Game.waitFor("the profile screen", () -> MainCanvas.activeScreen instanceof ScreenSelect
                && ((ScreenSelect) MainCanvas.activeScreen).mode == 1);
        return (ScreenSelect) MainCanvas.activeScreen;
    }

    static void openProfiles() {
        Game.tap(120, ScreenMenu.MENU_POS_Y + Resources.iMenuItemH + 5);
        assertEquals(1, select().iScreenIndex);
    }

    @Test
    public void t1_newGameCreatesAProfileOfTheChosenClassNamedInTheDialog() {
        assertEquals("NEW GAME", ((ScreenMenu) MainCanvas.activeScreen).strMenu[0]);
        Game.key(Game.FIRE);
        // FIRE on NEW GAME opens the creation page, and two RIGHTs step the class to 2 and back to
        // 1.
        assertEquals(0, select().iScreenIndex);
        Game.key(Game.RIGHT);
        assertEquals(2, ScreenSelect.iPlayerSelected);
        Game.key(Game.RIGHT);
        assertEquals(1, ScreenSelect.iPlayerSelected);

        Game.tap(120, ScreenSelect.nameSelectionPosY + 5);
        Game.answerDialog("IGNORED", "Cancel");
        assertEquals("", ScreenSelect.sb.toString());
        Game.tap(120, ScreenSelect.nameSelectionPosY + 5);
        // OK returns the name upper-cased, with the space and the exclamation mark dropped.
        Game.answerDialog("Hero x9!", "OK");
        assertEquals("HEROX9", ScreenSelect.sb.toString());

        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        Game.waitForMenu();
        assertEquals("CONTINUE", ((ScreenMenu) MainCanvas.activeScreen).strMenu[0]);
        assertEquals(0, ScreenMenu.iActiveProfile);
        assertEquals(1, ScreenMenu.iActiveSprite);
        assertTrue(Game.storeExists("PROFILE"));
        // Clearing the cached name and building a new list screen checks that the names are read
        // back from storage.
        ScreenSelect.strProfileNames[0] = "";
        new ScreenSelect(MainCanvas.canvas, 1);
        assertEquals("HEROX9", ScreenSelect.strProfileNames[0]);
    }

    @Test
    public void t2_fireOnAnEmptySlotCreatesPlayerN() {
        openProfiles();
        // Slot 1 is empty, so FIRE opens creation with the default name PLAYER2, which counts
        // slots from 1.
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        assertEquals(0, select().iScreenIndex);
        assertEquals("PLAYER2", ScreenSelect.sb.toString());
        Game.key(Game.DOWN);
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        Game.waitForMenu();
        assertEquals("PLAYER2", ScreenSelect.strProfileNames[1]);
        assertEquals(1, ScreenMenu.iActiveProfile);
    }

    @Test
    public void t3_fireOnAUsedSlotMakesItActive() {
        openProfiles();
        // FIRE on the first, used slot only makes it active and loads its player.
        Game.key(Game.FIRE);
        Game.waitForMenu();
        assertEquals(0, ScreenMenu.iActiveProfile);
        assertEquals(1, ScreenMenu.iActiveSprite);
        assertEquals("HEROX9", OnePlayer.getName());
    }

    @Test
    public void t4_continueLoadsTheActivePlayerAndOpensTheMap() {
        Game.key(Game.FIRE);
        Game.waitFor("the map", () -> MainCanvas.activeScreen instanceof ScreenMap);
        assertEquals(0, OnePlayer.getSlot());
        Game.sleep(300);
        Game.key(Game.SOFT1);
        Game.waitForMenu();
        // Store names count slots from 1, so slot 0 saves under PLAYER_SLOT_1 and SLOT1.
        assertTrue(Game.storeExists("PLAYER_SLOT_1"));
        assertTrue(Game.storeExists("SLOT1"));
        OnePlayer.setName("");
        state.loadPlayer(0);
        assertEquals("HEROX9", OnePlayer.getName());
    }

    @Test
    public void t5_deleteAsksFirstAndTheLeftKeyDeletes() {
        openProfiles();
        // SOFT2 asks first, in mode 2, and SOFT2 again backs out without deleting anything.
        Game.key(Game.SOFT2);
        assertEquals(2, select0().mode);
        Game.key(Game.SOFT2);
        assertEquals(1, select0().mode);
        assertEquals("HEROX9", ScreenSelect.strProfileNames[0]);
        // the right button, then the left one
        Game.tap(230, 315);
        assertEquals(2, select0().mode);
        Game.tap(10, 315);
        assertEquals(1, select0().mode);
        assertEquals("EMPTY", ScreenSelect.strProfileNames[0]);
        assertEquals(-1, ScreenMenu.iActiveProfile);
        assertFalse(Game.storeExists("PLAYER_SLOT_1"));
        assertFalse(Game.storeExists("SLOT1"));
        assertEquals("PLAYER2", ScreenSelect.strProfileNames[1]);
        Game.key(Game.SOFT1);
        Game.waitForMenu();
    }

    /**
     * Returns the current screen without waiting, because select() waits for mode 1 and would not
     * return while the delete question shows.
     */
    static ScreenSelect select0() {
        return (ScreenSelect) MainCanvas.activeScreen;
    }

    @Test
    public void t6_anEmptyNameShowsTheErrorInsteadOfSaving() {
        Game.key(Game.FIRE);
        assertEquals(0, select().iScreenIndex);
        Game.tap(120, ScreenSelect.nameSelectionPosY + 5);
        // A name of only "!" filters down to nothing, so the confirm shows an error, stays on the
        // page, and FIRE dismisses the error.
        Game.answerDialog("!", "OK");
        assertEquals("", ScreenSelect.sb.toString());
        Game.key(Game.DOWN);
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        assertTrue(ScreenSelect.bShowMessage);
        assertTrue(MainCanvas.activeScreen instanceof ScreenSelect);
        Game.key(Game.FIRE);
        assertFalse(ScreenSelect.bShowMessage);
    }
}
