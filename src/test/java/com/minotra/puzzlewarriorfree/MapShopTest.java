/*
 * Plays one session through the map and the shop. The class start makes a new profile and reaches
 * the map, and the tests run in name order, so each one starts from the screen, selection and
 * points that the one before left. The shop tests open the shop through openShop and set exact
 * point totals with setPoints, and one reads the drawn digits through a spy Graphics. The last
 * test moves to a fresh slot.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The map and the shop, from one start with a new profile. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapShopTest {
    @BeforeClass
    public static void start() {
        Game.startToMenu(240, 320);
        Game.newProfileToMap("MAPPER");
    }

    static int selected() {
        return (Integer) Game.field(ScreenMap.class, "iActualSelectedPoint");
    }

    /**
     * In the asserts, 100 marks the point already won, 99 a point open to play and -1 a point
     * still shut.
     */
    static int[] visible() {
        return (int[]) Game.field(ScreenMap.class, "visiblePoints");
    }

    @Test
    public void t1_arrowsStayOnTheOnlyOpenPoint() {
        assertEquals(0, selected());
        for (int code : new int[] {Game.LEFT, Game.RIGHT, Game.UP, Game.DOWN}) {
            Game.key(code);
            assertEquals(0, selected());
        }
    }

    @Test
    public void t2_fireFightsAtThePointAndAWinOpensItsNeighbours() {
        Game.key(Game.FIRE);
        assertEquals(0, ScreenGame.iSelectedPoint);
        assertTrue(Resources.sprEnemy != null && Resources.imgGameWood != null);
        ScreenGame game = Game.endFight(true);
        assertTrue((Boolean) Game.field(game, "bEnemyIsDefeated"));
        Game.sleep(2500);
        assertFalse("no banner over a win's summary", BoardElements.bShowMessage);
        Game.key(Game.FIRE);
        Game.waitForMap();
        assertEquals(100, visible()[0]);
        assertEquals(99, visible()[1]);
        assertEquals(99, visible()[3]);
        assertEquals(-1, visible()[2]);
        Game.key(Game.LEFT);
        assertEquals(1, selected());
        Game.key(Game.UP);
        assertEquals(1, selected());
    }

    @Test
    public void t3_aClickSelectsAVisiblePointAndOneInTheBottomBarStartsItsFight() {
        // Each row holds a point's x and y, and a tap 2 pixels right and below them lands on the
        // point; tapping the shut point 2 changes nothing.
        int[][] points = (int[][]) Game.field(ScreenMap.class, "iMapPointsCoord");
        Game.tap(points[2][0] + 2, points[2][1] + 2);
        assertEquals(1, selected());
        Game.tap(points[3][0] + 2, points[3][1] + 2);
        assertEquals(3, selected());
        Game.tap(Defines.WIDTH / 2, Defines.HEIGHT - 5);
        assertEquals(3, ScreenGame.iSelectedPoint);
        Game.endFight(false);
        assertEquals("YOU LOSE", BoardElements.strMessage);
        assertTrue(Resources.imgGameOver != null);
        Game.key(Game.FIRE);
        Game.waitForMap();
        assertEquals(99, visible()[3]);
        assertEquals(-1, visible()[4]);
    }

    @Test
    public void t4_theLeftSoftKeySavesAndTheOpenPointsComeBack() {
        Game.key(Game.SOFT1);
        Game.waitForMenu();
        assertTrue(Game.storeExists("SLOT1"));
        // Spoiling point 1's mark checks that a new ScreenMap sets the marks again.
        visible()[1] = -1;
        new ScreenMap(MainCanvas.canvas, false, false);
        assertEquals(99, visible()[1]);
        assertEquals(100, visible()[0]);
        Game.key(Game.FIRE);
        Game.waitForMap();
    }

    /**
     * Opens the shop with the right soft key and brings the selector to row 0, so callers count
     * rows from the top.
     */
    static ScreenShop openShop() {
        Game.key(Game.SOFT2);
        Game.waitFor("the shop", () -> MainCanvas.activeScreen instanceof ScreenShop);
        Game.sleep(200);
        while (ScreenShop.iSelectorY != 0) {
            Game.key(Game.UP);
        }
        return (ScreenShop) MainCanvas.activeScreen;
    }

    /**
     * Makes the totals exactly level and skill by passing each update the difference; with 3 level
     * points and level 1, it passes -2.
     */
    static void setPoints(int level, int skill) {
        OnePlayer.updatePlayerLevelPoints(level - OnePlayer.getPlayerLvlPts());
        OnePlayer.updatePlayerSkills(skill - OnePlayer.getPlayerSkillPoints());
    }

    @Test
    public void t5_buyingSpendsPointsUpToTheCapsAndTheLeftKeyDiscards() {
        openShop();
        int life = OnePlayer.getPlayerSkill(0);
        int book = OnePlayer.getPlayerSkill(4);
        setPoints(1, 20);
        // Row 0 spends the one level point, so life gains 1 and a second FIRE buys nothing.
        Game.key(Game.FIRE);
        assertEquals(life + 1, OnePlayer.getPlayerSkill(0));
        assertEquals(0, OnePlayer.getPlayerLvlPts());
        Game.key(Game.FIRE);
        assertEquals(life + 1, OnePlayer.getPlayerSkill(0));
        for (int i = 0; i < 4; i++) {
            Game.key(Game.DOWN);
        }
        Game.key(Game.FIRE);
        // Row 4 costs skill points: 20 leaves 5, too few for a second buy of 15.
        assertEquals(book + 4, OnePlayer.getPlayerSkill(4));
        assertEquals(5, OnePlayer.getPlayerSkillPoints());
        Game.key(Game.FIRE);
        assertEquals(book + 4, OnePlayer.getPlayerSkill(4));

        // With skill 5 at 98 and exactly 15 points, the buy is cut at 100 yet still takes all 15.
        OnePlayer.iCharacteristic[5][1] = 98;
        setPoints(0, 15);
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        assertEquals(100, OnePlayer.getPlayerSkill(5));
        Game.key(Game.FIRE);
        assertEquals(100, OnePlayer.getPlayerSkill(5));
        assertEquals(0, OnePlayer.getPlayerSkillPoints());

        Game.key(Game.SOFT1);
        Game.waitForMap();
        assertEquals(life, OnePlayer.getPlayerSkill(0));
        assertEquals(book, OnePlayer.getPlayerSkill(4));
    }

    @Test
    public void t6_clicksSelectThenBuyAndTheRightKeyKeeps() {
        openShop();
        int mana = OnePlayer.getPlayerSkill(1);
        setPoints(1, 0);
        // Gives row 1's y: rows start at SKILL_POS_Y and are SKILL_HEIGHT + iAttackIconH apart,
        // and 3 more pixels land inside the row.
        int y = ScreenShop.SKILL_POS_Y + (ScreenShop.SKILL_HEIGHT + Resources.iAttackIconH) + 3;
        // The first tap only moves the selector to row 1; a second tap on the same row buys.
        Game.tap(Defines.WIDTH - 20, y);
        assertEquals(1, ScreenShop.iSelectorY);
        assertEquals(mana, OnePlayer.getPlayerSkill(1));
        Game.tap(Defines.WIDTH - 20, y);
        assertEquals(mana + 1, OnePlayer.getPlayerSkill(1));
        Game.key(Game.SOFT2);
        Game.waitForMap();
        // Zeroing the value in memory means only loadPlayer can bring mana + 1 back, so the right
        // soft key must have saved it.
        OnePlayer.iCharacteristic[1][1] = 0;
        state.loadPlayer(OnePlayer.getSlot());
        assertEquals(mana + 1, OnePlayer.getPlayerSkill(1));
    }

    /** The digit-font strings that the shop's texts draw on row y, by the x of their first cell. */
    static TreeMap<Integer, String> digitsOnRow(ScreenShop shop, final int y) {
        final TreeMap<Integer, String> runs = new TreeMap<Integer, String>();
        shop.paintTexts(new Graphics() {
            int clipX, clipY, start, last = -1000;

            public void setClip(int x, int cy, int w, int h) {
                clipX = x;
                clipY = cy;
            }

            public void drawImage(Image img, int x, int iy, int anchor) {
                if (img == Resources.imgFontNumb && clipY == y) {
                    // The font image is drawn shifted left so the clip shows one cell, and that
                    // shift divided by iStepX is the glyph's index in sActiveFontCharMap.
                    char c = Resources.sActiveFontCharMap.charAt((clipX - x) / Resources.iStepX);
                    // A glyph exactly one step right of the last one extends its run, and any
                    // other glyph starts a run at its own x; with a step of 8, glyphs at 40 and 48
                    // make one run at 40.
                    start = clipX == last + Resources.iStepX ? start : clipX;
                    runs.put(start, (clipX == start ? "" : runs.get(start)) + c);
                    last = clipX;
                }
            }

            public int getClipX() {
                return clipX;
            }

            public int getClipY() {
                return clipY;
            }

            public int getClipWidth() {
                return Defines.WIDTH;
            }

            public int getClipHeight() {
                return Defines.HEIGHT;
            }
        });
        return runs;
    }

    @Test
    public void t7_theShopShowsLifeAndManaEachInItsOwnBubble() {
        ScreenShop shop = openShop();
        TreeMap<Integer, String> stats = digitsOnRow(shop, ScreenShop.PLAYER_STATS_Y);
        int half = Resources.iBubleWidth / 2;
        // floorEntry at a bubble's middle takes the last run starting at or before that x, so life
        // and mana drawn as one run would not match either stat alone.
        assertEquals("" + OnePlayer.returnPlayerLife(), stats.floorEntry(ScreenShop.PLAYER_LIFE_X + half).getValue());
        assertEquals("" + OnePlayer.returnPlayerMana(), stats.floorEntry(ScreenShop.PLAYER_MANA_X + half).getValue());
        Game.key(Game.SOFT1);
        Game.waitForMap();
    }

    @Test
    public void t8_aNewSlotsMapDoesNotKeepTheFurthestPointOfTheSlotPlayedBefore() {
        // as a slot played up to point 45 leaves it
        ScreenMap.iMaxUnlocked = 45;
        Game.key(Game.SOFT1);
        Game.waitForMenu();
        // DOWN and FIRE open the second slot's creation page, then DOWN, DOWN and FIRE confirm it,
        // as in ProfileTest.
        ProfileTest.openProfiles();
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        Game.key(Game.DOWN);
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        Game.waitForMenu();
        assertEquals(1, ScreenMenu.iActiveProfile);
        // Continuing the new slot must start its map at point 0 and the first hole frame, not at
        // the 45 left in the static field.
        Game.key(Game.FIRE);
        Game.waitForMap();
        assertEquals(1, OnePlayer.getSlot());
        assertEquals(0, ScreenMap.iMaxUnlocked);
        assertEquals(0, ScreenMap.iActualHoleFrame);
    }
}
