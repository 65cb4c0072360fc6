/*
 * Drives a single fight, opened once at the first map point, through swaps, turns, spells and the
 * pause menu. The tests run in name order on the fight's shared static state: t3 waits on the
 * enemy turn that t2 starts, and u1 sorts last because it leaves for the menu. Most tests wait for
 * the player's idle turn, write a known layout into BoardElements.gameBoard, then press keys or
 * tap cells and poll game fields; keepAlive, called on every poll of that wait, keeps both sides
 * alive.
 */
package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One fight at the first map point, driven from known board layouts. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FightTest {
    static ScreenGame game;

    @BeforeClass
    public static void start() {
        Game.startToMenu(240, 320);
        Game.newProfileToMap("FIGHTER");
        Game.key(Game.FIRE);
        game = Game.waitForFight();
        keepAlive();
        // Zeroed here as well, so the first turn takes input without the sponsor wait.
        setField("iAdvertisementTimeout", 0);
    }

    static void setField(String name, Object value) {
        Game.setField(ScreenGame.class, name, value);
    }

    /** Both sides live through the whole fight, berserk hits included. */
    static boolean keepAlive() {
        // Lives are set back on each call, so inside a waitFor condition they are topped up every
        // 20 ms.
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_LIFE] = 100000;
        Game.setField(Enemies.class, "iActualLife", 100000);
        return true;
    }

    static void waitForPlayerTurn() {
        // Idle means the player's turn alone, with board, enemy and player in state 0 and no
        // action performing or just performed.
        Game.waitFor("the player's idle turn", () -> keepAlive() && ScreenGame.bPlayerTurn && !ScreenGame.bEnemyTurn
                && BoardElements.getActualStatus() == 0 && Enemies.getState() == 0 && OnePlayer.getState() == 0
                && ScreenGame.getState() != ScreenGame.STATUS_ACTION_IS_PERFORMING && ScreenGame.getState() != ScreenGame.STATUS_ACTION_PERFORMED);
        // the sponsor countdown of every tenth turn ignores input for some seconds
        setField("iAdvertisementTimeout", 0);
        Game.sleep(100);
    }

    /**
     * A board with no line: (x + 2y) % 6, with row 8 changed so that swapping (2,8) with (2,7)
     * makes a line of the type at (0,8) and (1,8), four long when (3,8) joins.
     */
    static int[][] layout(int type, boolean four) {
        waitForPlayerTurn();
        // Nine rows a column: row 0 is not shown, since visible row 1 is the board's top, so tests
        // read and tap rows 1 to 8.
        int[][] board = new int[8][9];
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 9; y++) {
                // Across, neighbours differ by 1 and down by 2, modulo 6, so any three in a row or
                // column are three types; column 4 reads 4, 0, 2, 4 from row 0.
                board[x][y] = (x + 2 * y) % 6;
            }
        }
        // other differs from type, so (2,8) breaks the row until the swap; for type 5 it is 2 and
        // (3,8) gets 3.
        int other = (type + 3) % 6;
        board[0][8] = type;
        board[1][8] = type;
        board[2][8] = other;
        board[2][7] = type;
        board[3][8] = four ? type : other + 1;
        for (int x = 0; x < 8; x++) {
            System.arraycopy(board[x], 0, BoardElements.gameBoard[x], 0, 9);
        }
        return board;
    }

    static void moveSelectorTo(int x, int y) {
        // One arrow at a time, columns first; each Game.key is a full press and release of about
        // 100 ms.
        while (ScreenGame.iSelectorX != x) {
            Game.key(ScreenGame.iSelectorX < x ? Game.RIGHT : Game.LEFT);
        }
        while (ScreenGame.iSelectorY != y) {
            Game.key(ScreenGame.iSelectorY < y ? Game.DOWN : Game.UP);
        }
    }

    static void tapCell(int x, int y, boolean press) {
        // Five pixels inside the cell's corner, with y - 1 because visible row 1 starts at
        // BLOCK_SHIFT_Y, 92 at 240x320.
        int px = Defines.BLOCK_SHIFT_X + x * ScreenGame.BOARD_SELECTOR_W + 5;
        int py = Defines.BLOCK_SHIFT_Y + (y - 1) * ScreenGame.BOARD_SELECTOR_H + 5;
        // Press and release are separate calls, so pressing one cell and releasing on another
        // makes a drag.
        if (press) {
            MainCanvas.canvas.pointerPressed(px, py);
        } else {
            MainCanvas.canvas.pointerReleased(px, py);
        }
        Game.sleep(60);
    }

    static int[] copyColumn(int x) {
        return BoardElements.gameBoard[x].clone();
    }

    @Test
    public void t1_arrowsMoveAndASwapWithoutALineIsSwappedBack() {
        // With type 5, (4,4) and (5,4) hold 0 and 1; swapped, row 4 reads 5, 1, 0, 2 there and the
        // columns 4, 1, 2 and 5, 0, 3, so no line forms and both come back.
        int[][] board = layout(5, false);
        moveSelectorTo(4, 4);
        Game.key(Game.FIRE);
        Game.key(Game.RIGHT);
        assertEquals(5, ScreenGame.iSelectorX);
        Game.key(Game.FIRE);
        Game.waitFor("the swap and its way back", () -> ScreenGame.getState() != ScreenGame.STATUS_ACTION_IS_PERFORMING);
        assertEquals(board[4][4], BoardElements.gameBoard[4][4]);
        assertEquals(board[5][4], BoardElements.gameBoard[5][4]);
    }

    @Test
    public void t2_aDraggedSwapMakesALineThatExplodesRefillsAndPays() {
        // Pressing (2,8) and releasing on (2,7) swaps them by drag, giving row 8 three cells of
        // type 4.
        layout(4, false);
        int skill = OnePlayer.getPlayerSkillPoints();
        tapCell(2, 8, true);
        tapCell(2, 7, false);
        Game.waitFor("the enemy's turn", () -> ScreenGame.bEnemyTurn);
        assertTrue(OnePlayer.getPlayerSkillPoints() > skill);
        Game.waitFor("the board to settle", () -> BoardElements.getActualStatus() == 0);
        // Refilled cells must be plain types 0 to 5, none carrying the +10 of a lock.
        for (int x = 0; x < 8; x++) {
            for (int y = 1; y < 9; y++) {
                assertTrue(BoardElements.gameBoard[x][y] >= 0 && BoardElements.gameBoard[x][y] < 6);
            }
        }
    }

    @Test
    public void t3_theEnemyPlaysItsTurnAndHandsItBack() {
        Game.waitFor("the enemy's message", () -> ScreenGame.bEnemyTurn && "ENEMY TURN".equals(BoardElements.strMessage));
        waitForPlayerTurn();
        assertEquals("YOUR TURN", BoardElements.strMessage);
    }

    @Test
    public void t4_fourOfAKindGivesAnExtraTurn() {
        // With four true, type 3 also sits at (3,8), so the keyboard swap of (2,8) with (2,7)
        // above it makes four in row 8.
        layout(3, true);
        moveSelectorTo(2, 8);
        Game.key(Game.FIRE);
        Game.key(Game.UP);
        Game.key(Game.FIRE);
        Game.waitFor("the extra turn", () -> "EXTRA TURN".equals(BoardElements.strMessage));
        waitForPlayerTurn();
        assertTrue(ScreenGame.bPlayerTurn);
    }

    @Test
    public void t5_anAttackLineHitsTheEnemyAndSpillsBlood() {
        // The wait inside layout has just reset the enemy's life to 100000, so that is the value
        // read as the baseline.
        layout(2, false);
        int life = (Integer) Game.field(Enemies.class, "iActualLife");
        for (int i = 0; i < Particles.MAX_PARTICLES; i++) {
            Particles.iaLife[i] = 0;
        }
        moveSelectorTo(2, 8);
        Game.key(Game.FIRE);
        Game.key(Game.UP);
        Game.key(Game.FIRE);
        Game.waitFor("blood", () -> {
            for (int i = 0; i < Particles.MAX_PARTICLES; i++) {
                if (Particles.iaLife[i] > 0) {
                    return true;
                }
            }
            return false;
        });
        // This wait does not call keepAlive, so the drop in life stays visible.
        Game.waitFor("the hit", () -> (Integer) Game.field(Enemies.class, "iActualLife") < life);
        waitForPlayerTurn();
    }

    @Test
    public void t6_theTurnClockEndsTheTurnAndShrinksToBerserk() {
        waitForPlayerTurn();
        // The counter is left one short of iTimeTrashold and iTurnTime zeroed, so the clock ends
        // this turn at once; the asserts expect the berserk message, the enemy's turn and its
        // iBerserk at 2.
        ScreenGame.iTurnActTime = 10;
        ScreenGame.iBerserkCnt = 1;
        ScreenGame.iTurnCounter = ScreenGame.iTimeTrashold - 1;
        setField("iTurnTime", 0);
        Game.waitFor("the berserk turn", () -> "BERSERK".equals(BoardElements.strMessage));
        assertTrue(ScreenGame.bEnemyTurn);
        assertEquals(2, (int) (Integer) Game.field(Enemies.class, "iBerserk"));
        waitForPlayerTurn();
    }

    @Test
    public void t7_theLockSpellLocksChosenCellsAndSevenLocksInAFightAllComeUnlocked() {
        layout(5, false);
        // Level 0 comes first: with mana 1000, fire in the bonus mode returns to the board and
        // spends nothing.
        OnePlayer.iCharacteristic[5][0] = 1;
        OnePlayer.updateSkillLevel(5, 0);
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_MANA] = 1000;
        Game.key(Game.SOFT1);
        assertEquals(ScreenGame.INGAME_MODE_BONUS, ScreenGame.iIngameMode);
        Game.key(Game.FIRE);
        assertEquals(1000, OnePlayer.iPlayerStats[OnePlayer.PLAYER_MANA]);
        assertEquals(ScreenGame.INGAME_MODE_BOARD, ScreenGame.iIngameMode);

        // level 3: three cells a cast, one cast a turn, nine locks in three turns
        OnePlayer.updateSkillLevel(5, 3);
        for (int turn = 0; turn < 3; turn++) {
            layout(5, false);
            OnePlayer.iPlayerStats[OnePlayer.PLAYER_MANA] = 1000;
            Game.key(Game.SOFT1);
            Game.key(Game.FIRE);
            Game.waitFor("the spell's target mode", () -> ScreenGame.iIngameMode == ScreenGame.INGAME_MODE_SPELL);
            for (int i = 0; i < 3; i++) {
                // a column each, so that no fall merges two locks
                int x = (3 * turn + i) % 8;
                // Turns lock columns 0-2, 3-5 and then 6, 7 and 0, on rows 4, 5 and 6.
                moveSelectorTo(x, 4 + turn);
                int value = BoardElements.gameBoard[x][4 + turn];
                Game.key(Game.FIRE);
                assertEquals(value + 10, BoardElements.gameBoard[x][4 + turn]);
            }
            Game.waitFor("the board mode", () -> ScreenGame.iIngameMode == ScreenGame.INGAME_MODE_BOARD);
            // the turn clock runs out, and the enemy plays
            setField("iTurnTime", 0);
            Game.waitFor("the enemy's turn", () -> ScreenGame.bEnemyTurn);
        }
        // After the third enemy turn the fight must still be on, and no visible cell may keep a
        // lock.
        waitForPlayerTurn();
        assertEquals(ScreenGame.MODE_PLAYING, Game.gameMode(game));
        for (int x = 0; x < 8; x++) {
            for (int y = 1; y < 9; y++) {
                assertTrue(BoardElements.gameBoard[x][y] < 10);
            }
        }
    }

    @Test
    public void t9_instantSpellsDoWhatUseSpellSays() {
        waitForPlayerTurn();
        layout(2, false);
        // Spells are cast straight through useSpell here: 4 must give a shield of 100 and end the
        // turn, and 6 must leave no type-2 cell.
        ScreenGame.iSpellLevel = 1;
        ScreenGame.useSpell(4);
        assertEquals(100, OnePlayer.getPlayerShield());
        Game.waitFor("the enemy's turn", () -> ScreenGame.bEnemyTurn);
        layout(2, false);
        ScreenGame.useSpell(6);
        for (int x = 0; x < 8; x++) {
            for (int y = 1; y < 9; y++) {
                assertTrue(BoardElements.gameBoard[x][y] != 2);
            }
        }
        waitForPlayerTurn();
        ScreenGame.iSpellLevel = 1;
        int[] column = copyColumn(5);
        // Spell 2 on the selector's cell (5,8) removes it, so after the fall row 8 holds the old
        // row 7 value.
        ScreenGame.iSelectorX = 5;
        ScreenGame.iSelectorY = 8;
        ScreenGame.useSpell(2);
        Game.waitFor("the fall", () -> BoardElements.getActualStatus() == 0);
        assertEquals(column[7], BoardElements.gameBoard[5][8]);
    }

    @Test
    public void u1_pauseByKeyOrClickContinuesOrLeavesForTheMenu() {
        waitForPlayerTurn();
        Game.key(Game.SOFT2);
        assertEquals(ScreenGame.MODE_GAME_PAUSE, Game.gameMode(game));
        Game.key(Game.DOWN);
        Game.key(Game.DOWN);
        Game.key(Game.FIRE);
        assertEquals(ScreenGame.MODE_PLAYING, Game.gameMode(game));
        Game.tap(Defines.WIDTH / 2, Defines.BLOCK_SHIFT_Y / 2);
        assertEquals(ScreenGame.MODE_GAME_PAUSE, Game.gameMode(game));
        // The pause lets the pause menu settle; the tap lands 3 pixels into the item one height
        // below iMenuPosYy and must reach the main menu.
        Game.sleep(200);
        Game.tap(Defines.WIDTH / 2, Resources.iMenuPosYy + Resources.iMenuItemH + 3);
        Game.waitForMenu();
    }
}
