/*
 * Drives the main menu from one start and checks its rows, the options and their saved record,
 * instruction scrolling, the menu music player, vibration and the link images. The class declares
 * no method order, so each test expects to begin on the main menu and returns to it. Settings that
 * one test saves stay in the record store for the tests after it.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu, options, instructions, sound, vibration and links, from one start. */
public class MenuTest {
    /**
     * These are the values Game.menuMode() reports for the main menu, the options and the
     * instructions.
     */
    static final int MENU = 1, OPTIONS = 4, INSTRUCTIONS = 5;

    @BeforeClass
    public static void start() {
        Game.startToMenu(240, 320);
        Game.recordHostCalls();
    }

    static int selected() {
        return (Integer) Game.field(MainCanvas.activeScreen, "iSelectedMenuItem");
    }

    @Test
    public void upAndDownWrapAndFireOrClickEntersARow() {
        // Walking down to row 0 gives the wrap checks a known start; UP from row 0 lands on 4, so
        // the menu has five rows, 0 to 4.
        while (selected() != 0) {
            Game.key(Game.DOWN);
        }
        Game.key(Game.UP);
        assertEquals(4, selected());
        Game.key(Game.DOWN);
        assertEquals(0, selected());
        Game.key(Game.DOWN);
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        assertEquals(OPTIONS, Game.menuMode());
        Game.key(Game.SOFT1);
        assertEquals(MENU, Game.menuMode());
        // the INSTRUCTIONS row
        Game.tap(120, ScreenMenu.MENU_POS_Y + 3 * Resources.iMenuItemH + 5);
        assertEquals(INSTRUCTIONS, Game.menuMode());
        Game.key(Game.SOFT1);
    }

    /** Opens the options on their first row. */
    static void openOptions() {
        Game.tap(120, ScreenMenu.MENU_POS_Y + 2 * Resources.iMenuItemH + 5);
        assertEquals(OPTIONS, Game.menuMode());
        while ((Integer) Game.field(MainCanvas.activeScreen, "iOptionSelectedItm") != 0) {
            Game.key(Game.UP);
        }
    }

    /**
     * Opens the settings store without creating it, so it must already exist, and returns byte 0
     * and byte 4 of record 1 as flags, with nonzero meaning on.
     */
    static boolean[] storedSettings() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("settings", false);
        byte[] data = rs.getRecord(1);
        rs.closeRecordStore();
        return new boolean[] {data[0] != 0, data[4] != 0};
    }

    @Test
    public void optionsSaveWithTheRightSoftKeyAndComeBackAtTheNextLoad() throws Exception {
        openOptions();
        boolean music = X.soundManager.IsSoundOn();
        boolean vibration = Settings.bVibration;
        // RIGHT on row 0 flips music, DOWN moves to row 1 and LEFT flips vibration, so either
        // arrow toggles a row.
        Game.key(Game.RIGHT);
        Game.key(Game.DOWN);
        Game.key(Game.LEFT);
        assertEquals(!music, X.soundManager.IsSoundOn());
        assertEquals(!vibration, Settings.bVibration);
        Game.key(Game.SOFT2);
        assertEquals(MENU, Game.menuMode());
        assertEquals(!music, storedSettings()[0]);
        assertEquals(!vibration, storedSettings()[1]);

        // Putting the old values back in memory first means only loadSettings reading the store
        // can return the flipped ones.
        Settings.bMusic = music;
        Settings.bVibration = vibration;
        Settings.loadSettings();
        assertEquals(!music, Settings.bMusic);
        assertEquals(!vibration, Settings.bVibration);
    }

    @Test
    public void optionsChangedByClicksAreDiscardedWithTheLeftSoftKey() throws Exception {
        openOptions();
        boolean vibration = Settings.bVibration;
        // Gives the top of the second options row: the two icon rows and their 15-pixel gap are
        // centred in the window, then one icon height and the gap are added; for example, a
        // 200-pixel window with 40-pixel icons gives MENU_POS_Y + 52 + 55.
        int row2 = ScreenMenu.MENU_POS_Y + ((Resources.iWindowH - (Resources.iOptionsIconH * 2 + 15)) >> 1)
                + Resources.iOptionsIconH + 15;
        // the first click selects the vibration row, the second toggles it
        Game.tap(60, row2 + 2);
        Game.tap(60, row2 + 2);
        assertEquals(!vibration, Settings.bVibration);
        // A tap at the bottom left hits the left soft key, which leaves without keeping the
        // change, in memory or in the store.
        Game.tap(10, 315);
        assertEquals(MENU, Game.menuMode());
        assertEquals(vibration, Settings.bVibration);
        assertEquals(vibration, storedSettings()[1]);
    }

    @Test
    public void instructionsScrollWithinTheTextByKeysAndClicks() {
        Game.tap(120, ScreenMenu.MENU_POS_Y + 3 * Resources.iMenuItemH + 5);
        assertEquals(INSTRUCTIONS, Game.menuMode());
        int lines = Resources.returnTextHeight();
        // Counts the whole lines the window shows after two lines of margin; for example, (200 -
        // 40) / 20 = 8 with a 20-pixel font.
        int visible = (Resources.iWindowH - 2 * Fonts.iFontHeight) / Fonts.iFontHeight;
        assertTrue(lines > visible);
        Game.key(Game.DOWN);
        assertEquals(1, Resources.iTextStartLine);
        Game.tap(120, 40);
        assertEquals(0, Resources.iTextStartLine);
        Game.key(Game.UP);
        assertEquals(0, Resources.iTextStartLine);
        // Makes more taps low in the text than there are lines, so scrolling must stop at lines -
        // visible, for example 30 - 8 = 22.
        for (int i = 0; i < lines + 3; i++) {
            Game.tap(120, 250);
        }
        assertEquals(lines - visible, Resources.iTextStartLine);
        Game.key(Game.SOFT1);
        assertEquals(MENU, Game.menuMode());
    }

    @Test
    public void menuMusicPlaysOnlyWithMusicOn() {
        openOptions();
        if (!X.soundManager.IsSoundOn()) {
            Game.key(Game.RIGHT);
        }
        Player music = ((Player[]) Game.field(X.soundManager, "iPlayer"))[0];
        // A missing player gives -1, so the check fails on a state value rather than a null
        // dereference.
        assertEquals(Player.STARTED, music == null ? -1 : music.getState());
        Game.key(Game.RIGHT);
        assertFalse(X.soundManager.IsSoundOn());
        // the started player is stopped, not only let go
        assertTrue(music.getState() != Player.STARTED);
        Game.key(Game.SOFT1);
    }

    @Test
    public void vibrationReachesTheDeviceOnlyWhenOn() {
        boolean vibration = Settings.bVibration;
        Game.hostCalls.clear();
        Settings.bVibration = true;
        MainCanvas.vibrate(50);
        Settings.bVibration = false;
        MainCanvas.vibrate(60);
        // The flag goes back before the assert, so a failure cannot leave vibration changed for
        // the other tests.
        Settings.bVibration = vibration;
        assertEquals("[vibrate 50]", Game.hostCalls.toString());
    }

    @Test
    public void clicksOnTheLinkImagesRequestTheirUrls() {
        Game.hostCalls.clear();
        // Each tap inside a link image must make one platformRequest, in tap order, and leave the
        // menu showing.
        Game.tap(Resources.iFacebookX + 5, Resources.iFacebookY + 3);
        Game.tap(Resources.iGMGX + 5, Resources.iGMGY + 3);
        assertEquals(2, Game.hostCalls.size());
        assertTrue(Game.hostCalls.get(0).startsWith("platformRequest http://www.facebook.com/"));
        assertTrue(Game.hostCalls.get(1).startsWith("platformRequest http://www.studio.example/"));
        assertEquals(MENU, Game.menuMode());
    }
}
