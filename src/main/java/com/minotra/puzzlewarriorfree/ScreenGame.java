/*
 * Runs one puzzle battle between the player and an enemy on an 8 by 8 board, from resource loading
 * through alternating turns to the end-of-battle tally and the return to the map screen. update is
 * the per-tick driver. In MODE_PLAYING it advances OnePlayer, Enemies and BoardElements, applies
 * board results, hands the turn over through switchRole and changeRole, and checks for a finished
 * battle; paint draws whatever the current mode needs. A turn changes hands only when
 * iActualAction has reached "performed" and the board, player and enemy are all idle. Touch
 * handlers set the Keys flags and call keyPressed, so taps and keys reach the same game logic.
 * Nearly every field is static, so its value outlives one ScreenGame instance unless the
 * constructor resets it.
 */
package com.minotra.puzzlewarriorfree;

import android.view.KeyEvent;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Works as the game screen: the canvas forwards ticks, paints, key events and touch events here.
 * mode picks which branch of each handler runs.
 */
public class ScreenGame implements IScreen {

    static int iEnemySkill;
    static int iEnemyBonus;
    static int iExperienceGained;
    
    //game modes
    final static int MODE_LOADING_RES = 0;
    final static int MODE_PLAYING = 1;
    final static int MODE_GAME_OVER = 2;
    final static int MODE_GAME_PAUSE = 3;
    final static int MODE_GAME_STORY = 4;
    final static int MODE_GAME_DONE = 5;
    public static int iBossCnt = 0;
    
    //game parameters
    private int iGameType = 0;
    /**
     * Chooses the branch in update, paint, keyPressed, keyReleased and pointerPressed. It starts
     * at MODE_LOADING_RES, so the first update call loads resources before any game frame is
     * painted. paint has no case for loading, so nothing is drawn until then.
     */
    private int mode = MODE_LOADING_RES;
    private Canvas canvas;
    public boolean bContinue;
    
    
    
    /**
     * Layout values in pixels for HUD parts, the board cells and the game-over panel. Each starts
     * at 0 and is changed only by prepareGraphics for a matching screen size. TIMER_POS_X and
     * TIMER_POS_Y are set again in the loading step of update.
     */
    static int WOOD_BACKGROUND_Y =0;
    static int BOARD_SELECTOR_W = 0;
    static int BOARD_SELECTOR_H = 0;
    
    static int BONUS_SELECTOR_X =0;
    static int BONUS_SELECTOR_Y =0;
    static int BONUS_SIZE_WIDTH = 0;
    
    static int ATTACK_ITEM_X = 0;
    static int ATTACK_ITEM_Y = 0;
    static int SKILL_FONT_POS_X = 0;
    static int SKILL_FONT_POS_Y = 0;
    static int PLAYER_EXP_BAR_POS_X = 0;
    static int PLAYER_EXP_BAR_POS_Y = 0;
    static int PLAYER_EXP_BAR_WIDTH = 0;
    static int BOTTOM_ARROW_X = 0;
    static int BOTTOM_ARROW_Y = 0;
    
    
    static int EXP_BAR_POS_X = 0;
    static int EXP_BAR_POS_Y = 0;
    static int EXP_BAR_WIDTH = 0;
    static int EXP_BAR_HEIGHT = 0;
    
    static int TIME_TEXT_POS_Y = 0;
    static int TIME_TEXT_POS_X = 0;
    static int MANA_POS_Y = 0;
    static int MANA_POS_X = 0;
    static int PLAYER_MANA_LIFE_TEXT_POS_Y = 0;
    static int PLAYER_LEVEL_POS_X = 0;
    static int ENEMY_LEVEL_POS_X = 0;
    static int PLAYER_LEVEL_POS_Y = 0;
    static int PLAYER_SCORE_POS_X = 0;
    static int PLAYER_SCORE_POS_Y = 0;
    static int PLAYER_MANA_TEXT_POS_X = 0;
    static int PLAYER_LIFE_TEXT_POS_X = 0;
    static int ENEMY_MANA_TEXT_POS_Y = 0;
    static int ENEMY_MANA_TEXT_POS_X = 0;
    static int ENEMY_LIFE_TEXT_POS_Y = 0;
    static int ENEMY_LIFE_TEXT_POS_X = 0;
    static int TIMER_POS_X = 0;
    static int TIMER_POS_Y = 0;
    static int ENEMY_MANA_POS_Y = 0;
    static int ENEMY_MANA_POS_X = 0;
    static int ENEMY_LIFE_POS_Y = 0;
    static int ENEMY_LIFE_POS_X = 0;
    static int BOTTOM_BAR_Y = 0;
     static int ENEMY_SHIELD_INDICATOR_X = 0;
     static int PLAYER_SHIELD_INDICATOR_X = 0;
     static int PLAYER_SHIELD_INDICATOR_Y = 0;
      static int PLAYER_SHIELD_LENGTH = 0;
      static int GAME_OVER_TEXT_X = 0;
      static int GAME_OVER_NAME_X =0;
      static int GAME_OVER_NAME_Y =0;
      static int GAME_OVER_NAME_W =0;
    final static int BASE_XP = 1000;
    final static int BASEXP = 100;
    final static int LMOD = 25;
    /**
     * Scales the experience reward that gameOver computes from the player's level; the worked
     * numbers are there.
     */
    final static int LEVEL_MOD = 250;
    
   
    //Rooms
    final static int  INGAME_MODE_BOARD = 0,
                    INGAME_MODE_BONUS = 1,
                    INGAME_MODE_SPELL = 2;
    
    //config
    static int iTurnMessagePosXInc = 5;
    /**
     * Vertical offset added to Defines.BLOCK_SHIFT_Y to place the turn banners drawn by
     * paintYourTurn and paintEnemyTurn.
     */
    static int iStringPosY = 0;
    
    /**
     * Top-left corner of the board background image. The loading step centres it horizontally from
     * the image width.
     */
    static int iBoardX  = 0;
    static int iBoardY = 0;
    
    /**
     * Corner of the wood background. The loading step centres it. paintGameBoard adds the
     * earthquake offsets and WOOD_BACKGROUND_Y when drawing.
     */
    static int iBackgroundX = 0;
    static int iBackgroundY = 0;
    //GAME PARAMETERS
    
    final static int TOTAL_TURN_TIME_MAX = 30;
    final static int TOTAL_TURN_TIME_MIN = 10;
    /**
     * Number of role changes between each 5-second cut of the turn length in checkTimeConditions.
     * updateTimer sets it to 20, 25, 30 or 35 from the level of skill 4.
     */
    static int iTimeTrashold = 20;
    
    /**
     * Values of iActualAction. A move or the start of an enemy turn sets PERFORMING.
     * checkActualStatus promotes it to PERFORMED once the board is READY. switchRole then sets
     * WAITING and changes role.
     */
    final static int   STATUS_WAITING_FOR_ACTION   = 0,
                    STATUS_ACTION_IS_PERFORMING  = 1,
                    STATUS_ACTION_PERFORMED  = 2;
    /**
     * Starts at NO_ACTION_PERFORMED_YET (-1). None of the state checks match that value, so the
     * normal path of switchRole cannot run until something sets PERFORMING.
     */
    public static int iActualAction = -1;
    final static int NO_ACTION_PERFORMED_YET = -1;
    
    /**
     * Selector rows run from 1 to 8. The painters subtract one cell height times this value, so
     * row 1 is drawn at Defines.BLOCK_SHIFT_Y.
     */
    final static int FIRST_LINE = 1;
    
    /**
     * Decides what the keys and taps drive: the board cursor, the two-slot bonus bar, or the
     * target cursor of an open spell.
     */
    public static int iIngameMode = INGAME_MODE_BOARD;
    /**
     * Level of the spell being used, read through returnSkillLevel. useSpell uses it as the
     * spell's strength. For spell ids 1 and 2 it also counts the uses left.
     */
    public static int iSpellLevel = 0;
    
    final static int   ENEMY_ACTION_DONE= 0,
                    ENEMY_ACTION= 1,
                    ENEMY_WAITING = 2;
    /**
     * Counts updates of the enemy's pause before it acts. changeRole and enemyAIisWaiting set it
     * back to 0, and updateEnemy reads 0 as "start waiting".
     */
    public static int iTimeWait = 0;
    /**
     * Ticks of the current earthquake and the random offsets added to the wood background while it
     * runs.
     */
    public static int iEarthQuakeCnt = 0;
    public static int iEarthQuakeX = 0;
    public static int iEarthQuakeY = 0;

    
    /**
     * Role changes since updateTimer, incremented by checkTimeConditions.
     */
    public static int iTurnCounter = 0;
    /**
     * Full turn length in seconds. checkTimeConditions lowers it by 5 every iTimeTrashold role
     * changes, down to a floor of 10.
     */
    public static int iTurnActTime = TOTAL_TURN_TIME_MAX;
    
    /**
     * Appears only here; no method in this class reads or writes it.
     */
    static int iEnemyIDX = 0;
    
    public static int iExplosionFrame = 0;
    
    /**
     * Board cursor. The column runs 0 to 7 and the row 1 to 8, matching BoardElements.gameBoard
     * indexing and FIRST_LINE.
     */
    static int iSelectorX = 0;
    static int iSelectorY = 1;
    
    /**
     * Cell highlighted during the enemy's turn. -1 in either coordinate hides it, and changeRole
     * resets both to -1.
     */
    static int iEnemySelectorX = -1;
    static int iEnemySelectorY = -1;
    
    /**
     * Set when the player gains skill points; runBookAnimation then runs the book animation for 26
     * updates and clears it.
     */
    static boolean bIncreaseSkills = false;
    /**
     * These two start opposite and every path in changeRole either flips both or sets them as a
     * pair, so exactly one side holds the turn.
     */
    static boolean bEnemyTurn = false;
    static boolean bPlayerTurn = true;
    /**
     * Forces a role change without a performed action. roundTimer sets it when the clock runs out,
     * and useSpell sets it for some spells. switchRole clears it when it uses it.
     */
    static boolean bSkipEnforce = false;
    
    /**
     * Seconds left in the current turn, as shown on screen. roundTimer counts it down and
     * checkTimeConditions refills it on each role change.
     */
    private static int iTurnTime = iTurnActTime;
    
    /**
     * HUD values refreshed by updateGUIvariables: life and mana as percentages from OnePlayer and
     * Enemies, and shields scaled to pixel lengths.
     */
    private static int iPlayerLife = 0;
    private static int iPlayerMana = 0;
    private static int iPlayerShield = 0;
    private static int iEnemyShield = 0;
    private static int iEnemyLife = 0;
    private static int iEnemyMana = 0;
    
    private static int iManaTextXRand = 0;
    private static int iManaTextYRand = 0;
    private static int iLifeTextXRand = 0;
    private static int iLifeTextYRand = 0;
    private static int iSkillTextXRand = 0;
    private static int iSkillTextYRand = 0;
    private static int iExpTextXRand = 0;
    private static int iExpTextYRand = 0;
    private static int iShieldTextXRand = 0;
    private static int iShieldTextYRand = 0;
    
    /**
     * Last touched cell. In spell mode, a second tap on the same cell fires the spell.
     */
    private static int iOldPosX = 0;
    private static int iOldPosY = 0;
    /**
     * Sponsor pause countdown, reduced by 50 on every playing update. While it is above 0, the
     * turn clock stops, keys and board taps are ignored, and paintAdvertisementTimeout shows the
     * banner with its count.
     */
    private static int iAdvertisementTimeout = 0;
    /**
     * Player turns left before changeRole starts the next sponsor pause. It is reset to 10 each
     * time the pause starts.
     */
    private static int iPlayerTurnCounter =0;
    
    //ENEMY RELATED STUFF
    private boolean bEnemyIsDefeated = false;
    /**
     * Row 0 holds the first pick and row 1 the second, each as {column, row, board value}. -9999
     * in a slot means nothing is picked.
     */
    public static int[] [] selectedItems = new int[2][3];
    
    
    /**
     * Frame counters for the selector sprites and the low-time clock. updateGUIvariables advances
     * them once per update.
     */
    private static int iSelectorFrame = 0;
    private static int iTimeFrame = 0;
    /**
     * Whole seconds of the wall clock, last seen and current. roundTimer compares them so the turn
     * time drops once per second whatever the update rate.
     */
    private static long  lT1 = 0;
    private static long  lT2 = 0;
    private static int iBookFrame = 0;
    public static int enemyIdx = 0;
    public static int playerIdx = 0;
    /**
     * Highlighted bonus slot, 0 or 1. The skill index is the slot plus 5.
     */
    private static int iSelectedAttatckItem = 0;
    
    public static int iFinalW = 0;
    
    /**
     * Arrow animation frame with its direction (+1 or -1). It bounces between 0 and 15 in
     * updateArrowAnimation.
     */
    public static int iArrowInc = 1;
    public static int iArrowFrame = 0;
    
    static int iEnemyFrame = 0;
    
    /**
     * Spell presentation state. bUsingSpell holds while the icon is away from its slot.
     * bStartSpellAnimation slides the icon. bStartFrameAnimation grows or shrinks the spell
     * window. bSpellIsActive holds while the window is fully open and the spell text shows.
     */
    static boolean bUsingSpell = false;
    static boolean bStartSpellAnimation = false;
    static boolean bStartFrameAnimation = false;
    static boolean bSpellIsActive = false;
    /**
     * Current width of the spell window, the slide position of the spell icon, and the step sizes.
     * closeBonusMode sets the steps to -10, and spellAnimation resets them to +10 at the end of
     * each phase.
     */
    static int iSpellWindowsW = 0;
    static int iSpellIdx = 0;
    static int iSpellPosX = 0;
    static int iSpellIcoInc = 10;
    static int iSpellWinInc = 10;
    
    /**
     * Score padded to seven digits by prepareScore. drawHitPoints draws it.
     */
    private static String strScore = "0000000";
    public static StringBuffer sbScore = new StringBuffer();
    public static StringBuffer sbExperience= new StringBuffer();
    public static StringBuffer sb = new StringBuffer();
    
    /**
     * Count-up value on the game-over panel. gameOver sets it to 0, and update raises it in
     * MODE_GAME_OVER until it reaches iTotalSkillPerLevel.
     */
    static int iTotalExperience = 0;
    
    static int iTurnMessagePosX = 0;
    static int iTurnMessagePosY = 0;
    /**
     * While true, enemyAIisWaiting will not let the enemy act. The turn banners paint only when it
     * is set.
     */
    static boolean bAnimationTurn = false;
    static boolean bBlick = false;
    static int iCounter = 0;
    
    /**
     * True from construction until the player's first pick or spell. While set, changeRole keeps
     * the turn with the player instead of handing it to the enemy.
     */
    static boolean bFirstRun = false;
    
    /**
     * Pause menu labels. Index 0 resumes play and index 1 quits to the main menu, matching
     * iSelectedMenuItem in keyReleased.
     */
    String strMenu[] = {
        X.texts.getHashedString("CONTINUE"),
        X.texts.getHashedString("MAIN_MENU")
    };
    
    static int iSelectedMenuItem = 0;
    /**
     * Map point being played. keyPressed compares it with the player's boss points to choose
     * between the normal win path and the boss story.
     */
    static int iSelectedPoint = 0;
    
     /**
      * Width in pixels of the experience fill in the bottom bar, computed by updateGUIvariables.
      */
     static int iPercExp = 0;
     /**
      * iTotalSkillPerLevel is the experience reward that gameOver computes. iSkillInc is the
      * per-update step of the count-up. iBerserkCnt counts how often the turn length has hit its
      * 10-second floor.
      */
     static int iSkillsGained = 0;
     static int iTotalSkillPerLevel = 0;
     static int iSkillInc = 1;
     static int iBerserkCnt = 0;
     
     /**
      * Bonus slot tapped once in bonus mode, or -1 for none. A second tap on the same slot fires
      * it.
      */
     static int iSpellSelected = -1;
    
    /**
     * Prepares a fresh battle for map point iPoint. It clears the picks, restarts the board,
     * resets player and enemy state, gives the first turn to the player and starts the sponsor
     * countdown. Resources are not loaded here; update does that on its first call.
     * updateGUIvariables reads the layout fields, so the shield and experience values are
     * meaningful only once prepareGraphics has run for the screen.
     */
    ScreenGame(Canvas canvas,int iPoint) {
        Debug.traceIn("> ScreenGame.ScreenGame()");
        this.canvas = canvas;
        this.iGameType = 0;
        Resources.iBoardSelectorFrame = 0;
        iSelectedPoint = iPoint;
        bContinue = false;
        this.bEnemyIsDefeated = false;
	mode = MODE_LOADING_RES;
        iBerserkCnt = 0;
        
         // -9999 marks both pick rows as empty. keyPressed_game, paintSelector and pointerReleased
         // all test for this value.
         selectedItems[0][0] = -9999;
         selectedItems[0][1] = -9999;
         selectedItems[0][2] = -9999;
         selectedItems[1][0] = -9999;
         selectedItems[1][1] = -9999;
         selectedItems[1][2] =-9999;
        BoardElements.restart();
        
        OnePlayer.resetAfterScore();
        OnePlayer.resetPlayerNextLevel();
        OnePlayer.stopBerserkMode();
        OnePlayer.unlockSpells();
        
        Enemies.stopBerserkMode();
        bEnemyTurn = false;
        bPlayerTurn = true;
        BoardElements.showMessage("YOUR_TURN");
        // Board READY, enemy ENEMY_ACTION_DONE and player PLAYER_READY are the idle states that
        // switchRole, checkLevelDone and keyPressed_game wait for before acting.
        BoardElements.setActualStatus(BoardElements.STATUS_READY);
        Enemies.setState(Enemies.ENEMY_ACTION_DONE);
        OnePlayer.setState(OnePlayer.PLAYER_READY);
        
	// If a role change comes before the first pick (for example, the clock runs out), changeRole
	// sees this flag and keeps the turn with the player.
	bFirstRun = true;
        
	updateGUIvariables();
	// Restarts the turn count, sets a 30-second turn and picks the threshold from skill 4.
	updateTimer();
        
        
        
        bSpellIsActive = false;
        //the sponsor countdown runs right from the start
        iAdvertisementTimeout = 9900;
        // changeRole lowers this on each player turn and starts a new sponsor pause when it
        // reaches 0, so one comes every tenth player turn.
        iPlayerTurnCounter = 10;
      	Debug.traceOut("< ScreenGame.ScreenGame()");
    }
   
    public int getActualMode() {
        return mode;
    }

    public String getActualModeName() {
        return "Screen game";
    }
    
    
    private void release() {
    }
    /**
     * Sets the layout fields for a set of exact screen sizes. Each size has its own if, so a size
     * that matches none changes nothing. A field that a branch does not assign keeps its earlier
     * value, which is 0 if no branch has run. Values are pixel positions and lengths used by the
     * painters and by the touch hit tests.
     */
    public static void prepareGraphics(int iScreenWidht,int iScreenHeight){
        
        
         if (iScreenWidht == 176 && iScreenHeight == 204) {
            
            
            WOOD_BACKGROUND_Y = 0;
            PLAYER_SCORE_POS_X = 50;
            PLAYER_SCORE_POS_Y = 2;
            
            // Half of Defines.WIDTH, shifted left by 6. With a width of 176 this gives 88 - 6 =
            // 82. The loading step in update replaces it with a value centred on the timer sprite.
            TIMER_POS_X = (Defines.WIDTH>>1) - 6;
            TIME_TEXT_POS_Y = 2;
            TIME_TEXT_POS_X = (Defines.WIDTH>>1) + 20;
            ENEMY_SHIELD_INDICATOR_X = 142;
            
            PLAYER_SHIELD_INDICATOR_X = 14;
            PLAYER_SHIELD_INDICATOR_Y = 2;
            PLAYER_SHIELD_LENGTH = 20;
           
           BONUS_SELECTOR_X = 49;
           BONUS_SELECTOR_Y = 1;
           BONUS_SIZE_WIDTH = 18;
            
           ATTACK_ITEM_X =50;
           ATTACK_ITEM_Y =2;
            BOARD_SELECTOR_W = 19;
            BOARD_SELECTOR_H = 18;
            
            MANA_POS_Y = 16;
            MANA_POS_X = 2;
            PLAYER_LEVEL_POS_X = 4;
            ENEMY_LEVEL_POS_X = 148;
            PLAYER_LEVEL_POS_Y = 49;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 28;
            PLAYER_MANA_TEXT_POS_X = 2;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 28;
            ENEMY_MANA_TEXT_POS_X = 145;
             
            SKILL_FONT_POS_X = 15;
            SKILL_FONT_POS_Y = 5;
            
            ENEMY_MANA_POS_Y = 16;
            ENEMY_MANA_POS_X = 145;
            ENEMY_LIFE_POS_Y = 16;
            ENEMY_LIFE_POS_X = 199;
            
            PLAYER_EXP_BAR_POS_X = 87;
            PLAYER_EXP_BAR_POS_Y = 5;
            PLAYER_EXP_BAR_WIDTH = 82;
            
            BOTTOM_ARROW_X =15;
            BOTTOM_ARROW_Y = 5;
            GAME_OVER_TEXT_X = 35;
            
            BOTTOM_BAR_Y = 3;
        }
         
        if (iScreenWidht == 176 && iScreenHeight == 220) {
            
            
            WOOD_BACKGROUND_Y = 0;
            PLAYER_SCORE_POS_X = 50;
            PLAYER_SCORE_POS_Y = 2;
            
            TIMER_POS_X = (Defines.WIDTH>>1) - 6;
            TIME_TEXT_POS_Y = 2;
            TIME_TEXT_POS_X = (Defines.WIDTH>>1) + 20;
            ENEMY_SHIELD_INDICATOR_X = 142;
            
            PLAYER_SHIELD_INDICATOR_X = 14;
            PLAYER_SHIELD_INDICATOR_Y = 2;
            PLAYER_SHIELD_LENGTH = 20;
           
           BONUS_SELECTOR_X = 49;
           BONUS_SELECTOR_Y = 1;
           BONUS_SIZE_WIDTH = 18;
            
           ATTACK_ITEM_X =50;
           ATTACK_ITEM_Y =2;
            BOARD_SELECTOR_W = 19;
            BOARD_SELECTOR_H = 18;
            
            MANA_POS_Y = 16;
            MANA_POS_X = 2;
            PLAYER_LEVEL_POS_X = 4;
            ENEMY_LEVEL_POS_X = 148;
            PLAYER_LEVEL_POS_Y = 49;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 28;
            PLAYER_MANA_TEXT_POS_X = 2;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 28;
            ENEMY_MANA_TEXT_POS_X = 145;
             
            SKILL_FONT_POS_X = 15;
            SKILL_FONT_POS_Y = 5;
            
            ENEMY_MANA_POS_Y = 16;
            ENEMY_MANA_POS_X = 145;
            ENEMY_LIFE_POS_Y = 16;
            ENEMY_LIFE_POS_X = 199;
            
            PLAYER_EXP_BAR_POS_X = 87;
            PLAYER_EXP_BAR_POS_Y = 5;
            PLAYER_EXP_BAR_WIDTH = 82;
            
            BOTTOM_ARROW_X =15;
            BOTTOM_ARROW_Y = 5;
            GAME_OVER_TEXT_X = 35;
        }
    if (iScreenWidht == 240 && iScreenHeight == 320) {
            
            
            WOOD_BACKGROUND_Y = 0;
             BOARD_SELECTOR_W = 27;
            BOARD_SELECTOR_H = 25;
           BONUS_SELECTOR_X = 61;
           BONUS_SELECTOR_Y = 1;
           BONUS_SIZE_WIDTH = 24;
           ATTACK_ITEM_X =63;
           ATTACK_ITEM_Y =3;
           SKILL_FONT_POS_X = 15;
           SKILL_FONT_POS_Y = 6;
           
           PLAYER_EXP_BAR_POS_X = 113;
            PLAYER_EXP_BAR_POS_Y = 6;
            PLAYER_EXP_BAR_WIDTH = 111;
            
            BOTTOM_ARROW_X =20;
            BOTTOM_ARROW_Y = 5;
            
            EXP_BAR_POS_X = 112;
            EXP_BAR_POS_Y = 4;
            EXP_BAR_WIDTH = 111;
            EXP_BAR_HEIGHT = 10;
            
            TIMER_POS_X = (Defines.WIDTH>>1) - 6;
            TIME_TEXT_POS_Y = 4;
            TIME_TEXT_POS_X = (Defines.WIDTH>>1) + 20;
            
            MANA_POS_Y = 23;
            MANA_POS_X = 3;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 38;
            PLAYER_LEVEL_POS_X = 4;
            ENEMY_LEVEL_POS_X = 201;
            PLAYER_LEVEL_POS_Y = 67;
            PLAYER_SCORE_POS_X = 74;
            PLAYER_SCORE_POS_Y = 3;
            PLAYER_MANA_TEXT_POS_X = 3;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 48;
            ENEMY_MANA_TEXT_POS_X = 198;
             ENEMY_LIFE_TEXT_POS_Y = 48;
            ENEMY_LIFE_TEXT_POS_X = 220;
             
            ENEMY_MANA_POS_Y = 23;
            ENEMY_MANA_POS_X = 199;
            ENEMY_LIFE_POS_Y = 23;
            ENEMY_LIFE_POS_X = 199;
            
            ENEMY_SHIELD_INDICATOR_X = 193;
            PLAYER_SHIELD_INDICATOR_X = 20;
            PLAYER_SHIELD_INDICATOR_Y = 2;
            PLAYER_SHIELD_LENGTH = 26;
            GAME_OVER_TEXT_X = 35;
            GAME_OVER_NAME_X =58;
            GAME_OVER_NAME_Y =200;
            GAME_OVER_NAME_W =60;
        }
        
    if (iScreenWidht == 240 && iScreenHeight == 400) {
            
            
            // This layout matches 240x320 except that most HUD rows move down by 56 to follow the
            // wood background offset. For example, PLAYER_SCORE_POS_Y goes from 3 to 59 and
            // MANA_POS_Y from 23 to 79.
            WOOD_BACKGROUND_Y = 56;
             BOARD_SELECTOR_W = 27;
            BOARD_SELECTOR_H = 25;
           BONUS_SELECTOR_X = 61;
           BONUS_SELECTOR_Y = 1;
           BONUS_SIZE_WIDTH = 24;
           ATTACK_ITEM_X =63;
           ATTACK_ITEM_Y =3;
           SKILL_FONT_POS_X = 15;
           SKILL_FONT_POS_Y = 6;
           
           PLAYER_EXP_BAR_POS_X = 113;
            PLAYER_EXP_BAR_POS_Y = 6;
            EXP_BAR_POS_X = 112;
            EXP_BAR_POS_Y = 4;
            
            PLAYER_EXP_BAR_WIDTH = 111;
            
            BOTTOM_ARROW_X =20;
            BOTTOM_ARROW_Y = 5;
            
            EXP_BAR_POS_X = 112;
            EXP_BAR_POS_Y = 4;
            EXP_BAR_WIDTH = 111;
            EXP_BAR_HEIGHT = 10;
            
            
            
            TIME_TEXT_POS_Y = 60;
            TIME_TEXT_POS_X = (Defines.WIDTH>>1) + 20;
            
            MANA_POS_Y = 79;
            MANA_POS_X = 4;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 94;
            PLAYER_LEVEL_POS_X = 4;
            ENEMY_LEVEL_POS_X = 204;
            PLAYER_LEVEL_POS_Y = 123;
            PLAYER_SCORE_POS_X = 74;
            PLAYER_SCORE_POS_Y = 59;
            PLAYER_MANA_TEXT_POS_X = 3;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 94;
            ENEMY_MANA_TEXT_POS_X = 200;
            ENEMY_LIFE_TEXT_POS_Y = 94;
            ENEMY_LIFE_TEXT_POS_X = 220;
            
            ENEMY_MANA_POS_Y = 79;
            ENEMY_MANA_POS_X = 199;
            ENEMY_LIFE_POS_Y = 79;
            ENEMY_LIFE_POS_X = 199;
            
            ENEMY_SHIELD_INDICATOR_X = 193;
            PLAYER_SHIELD_INDICATOR_X = 20;
            PLAYER_SHIELD_INDICATOR_Y = 58;
            PLAYER_SHIELD_LENGTH = 26;
            GAME_OVER_TEXT_X = 35;
}
         
         
         if (iScreenWidht == 320 && iScreenHeight == 240) {
            
            
            WOOD_BACKGROUND_Y = 0;
            PLAYER_SCORE_POS_X = 122;
            PLAYER_SCORE_POS_Y = 3;
            
            TIMER_POS_X = (Defines.WIDTH>>1) - 6;
            TIME_TEXT_POS_Y = 3;
            TIME_TEXT_POS_X = (Defines.WIDTH>>1) + 20;
            ENEMY_SHIELD_INDICATOR_X = 284;
            
            PLAYER_SHIELD_INDICATOR_X = 17;
            PLAYER_SHIELD_INDICATOR_Y = 2;
            PLAYER_SHIELD_LENGTH = 20;
           
           
            
            MANA_POS_Y = 18;
            MANA_POS_X = 4;
            ENEMY_MANA_POS_Y = 18;
            ENEMY_MANA_POS_X = 282;
            ENEMY_LIFE_POS_Y = 18;
            ENEMY_LIFE_POS_X = 282;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 33;
            PLAYER_MANA_TEXT_POS_X = 4;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 33;
            ENEMY_MANA_TEXT_POS_X = 283;
            PLAYER_LEVEL_POS_X = 4;
            ENEMY_LEVEL_POS_X = 282;
            PLAYER_LEVEL_POS_Y = 58;
            
            BOARD_SELECTOR_W = 20;
            BOARD_SELECTOR_H = 20;
            
           BONUS_SELECTOR_X = 102;
           BONUS_SELECTOR_Y = 1;
           BONUS_SIZE_WIDTH = 24;
           
            ATTACK_ITEM_X =104;
           ATTACK_ITEM_Y =3;
            
           BOTTOM_ARROW_X =15;
            BOTTOM_ARROW_Y = 10;
            
            SKILL_FONT_POS_X = 53;
            SKILL_FONT_POS_Y = 5;
            
            PLAYER_EXP_BAR_POS_X = 152;
            PLAYER_EXP_BAR_POS_Y = 5;
            PLAYER_EXP_BAR_WIDTH = 111;
            GAME_OVER_TEXT_X = 100;
        }
         if (iScreenWidht == 320 && iScreenHeight == 480) {
            
            
            WOOD_BACKGROUND_Y = 10;
             BOARD_SELECTOR_W = 36;
            BOARD_SELECTOR_H = 36;
           BONUS_SELECTOR_X = 69;
           BONUS_SELECTOR_Y = 7;
           BONUS_SIZE_WIDTH = 36;
           ATTACK_ITEM_X =73;
           ATTACK_ITEM_Y =11;
           SKILL_FONT_POS_X = 15;
           SKILL_FONT_POS_Y = 15;
           
           
            
            BOTTOM_ARROW_X =20;
            BOTTOM_ARROW_Y = 15;
            TIME_TEXT_POS_Y = 5;
            TIME_TEXT_POS_X = 186;
            
            PLAYER_SCORE_POS_X = 98;
            PLAYER_SCORE_POS_Y = 5;
            
            PLAYER_LEVEL_POS_X = 8;
            ENEMY_LEVEL_POS_X = 265;
            PLAYER_LEVEL_POS_Y = 109;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 70;
            PLAYER_MANA_TEXT_POS_X = 0;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 48;
            ENEMY_MANA_TEXT_POS_X = 267;
           
            ENEMY_LIFE_TEXT_POS_Y = 48;
            ENEMY_LIFE_TEXT_POS_X = 292;
            
            ENEMY_MANA_POS_Y = 48;
            ENEMY_MANA_POS_X = 263;
            ENEMY_LIFE_POS_Y = 48;
            ENEMY_LIFE_POS_X = 263;
            MANA_POS_Y = 48;
            MANA_POS_X = 3;
            
            PLAYER_SHIELD_INDICATOR_X = 26;
            PLAYER_SHIELD_INDICATOR_Y = 4;
            ENEMY_SHIELD_INDICATOR_X = 258;
            PLAYER_SHIELD_LENGTH = 35;
            
            EXP_BAR_POS_X = 147;
            EXP_BAR_POS_Y = 12;
            EXP_BAR_WIDTH = 154;
            EXP_BAR_HEIGHT = 19;
            
            PLAYER_EXP_BAR_POS_X = 147;
            PLAYER_EXP_BAR_POS_Y = 15;
            PLAYER_EXP_BAR_WIDTH = 154;
            GAME_OVER_TEXT_X = 50;
         
         }
     if (iScreenWidht == 360 && iScreenHeight == 640) {
            
            
            WOOD_BACKGROUND_Y = 34;
             BOARD_SELECTOR_W = 40;
            BOARD_SELECTOR_H = 40;
           BONUS_SELECTOR_X = 64;
           BONUS_SELECTOR_Y = 4;
           BONUS_SIZE_WIDTH = 40;
           ATTACK_ITEM_X =68;
           ATTACK_ITEM_Y =12;
           SKILL_FONT_POS_X = 15;
           SKILL_FONT_POS_Y = 15;
           
           
            
           PLAYER_EXP_BAR_POS_X = 147;
            PLAYER_EXP_BAR_POS_Y = 15;
            PLAYER_EXP_BAR_WIDTH = 189;
            
            BOTTOM_ARROW_X =10;
            BOTTOM_ARROW_Y = 15;
            TIME_TEXT_POS_Y = 10;
            TIME_TEXT_POS_X = 217;
            
            PLAYER_SCORE_POS_X = 108;
            PLAYER_SCORE_POS_Y = 10;
            
            PLAYER_LEVEL_POS_X = 8;
            ENEMY_LEVEL_POS_X = 303;
            PLAYER_LEVEL_POS_Y = 173;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 128;
            PLAYER_MANA_TEXT_POS_X = 5;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 48;
            ENEMY_MANA_TEXT_POS_X = 297;
           
            ENEMY_LIFE_TEXT_POS_Y = 48;
            ENEMY_LIFE_TEXT_POS_X = 330;
            
            ENEMY_MANA_POS_Y = 104;
            ENEMY_MANA_POS_X = 296;
            ENEMY_LIFE_POS_Y = 104;
            ENEMY_LIFE_POS_X = 296;
            MANA_POS_Y = 104;
            MANA_POS_X = 4;
            
            PLAYER_SHIELD_INDICATOR_X = 31;
            PLAYER_SHIELD_INDICATOR_Y = 8;
            ENEMY_SHIELD_INDICATOR_X = 291;
            PLAYER_SHIELD_LENGTH = 38;
            EXP_BAR_POS_X = 147;
            EXP_BAR_POS_Y = 8;
            EXP_BAR_WIDTH = 189;
            EXP_BAR_HEIGHT = 26;
            GAME_OVER_TEXT_X = 55;
            
         
         }
     
     if (iScreenWidht == 480 && iScreenHeight == 640) {
            
            
            WOOD_BACKGROUND_Y = 15;
             BOARD_SELECTOR_W = 54;
            BOARD_SELECTOR_H = 54;
           BONUS_SELECTOR_X = 88;
           BONUS_SELECTOR_Y = 6;
           BONUS_SIZE_WIDTH = 54;
           ATTACK_ITEM_X =91;
           ATTACK_ITEM_Y =8;
           SKILL_FONT_POS_X = 15;
           SKILL_FONT_POS_Y = 15;
           
           
            
           PLAYER_EXP_BAR_POS_X = 230;
            PLAYER_EXP_BAR_POS_Y = 15;
            PLAYER_EXP_BAR_WIDTH = 189;
            
            BOTTOM_ARROW_X =20;
            BOTTOM_ARROW_Y = 15;
            TIME_TEXT_POS_Y = 10;
            TIME_TEXT_POS_X = 276;
            
            PLAYER_SCORE_POS_X = 160;
            PLAYER_SCORE_POS_Y = 10;
            
            PLAYER_LEVEL_POS_X = 8;
            ENEMY_LEVEL_POS_X = 390;
            PLAYER_LEVEL_POS_Y = 158;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 100;
            PLAYER_MANA_TEXT_POS_X = 0;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 48;
            ENEMY_MANA_TEXT_POS_X = 400;
           
            ENEMY_LIFE_TEXT_POS_Y = 48;
            ENEMY_LIFE_TEXT_POS_X = 438;
            
            ENEMY_MANA_POS_Y = 63;
            ENEMY_MANA_POS_X = 395;
            ENEMY_LIFE_POS_Y = 63;
            ENEMY_LIFE_POS_X = 395;
            MANA_POS_Y = 64;
            MANA_POS_X = 5;
            
            PLAYER_SHIELD_INDICATOR_X = 41;
            PLAYER_SHIELD_INDICATOR_Y = 11;
            ENEMY_SHIELD_INDICATOR_X = 387;
            PLAYER_SHIELD_LENGTH = 52;
           
            EXP_BAR_POS_X = 197;
            EXP_BAR_POS_Y = 7;
            EXP_BAR_WIDTH = 250;
            EXP_BAR_HEIGHT = 34;
            
            GAME_OVER_TEXT_X = 110;
            BOTTOM_BAR_Y = 4;
         }
          if (iScreenWidht == 480 && iScreenHeight == 800) {
            
            
            WOOD_BACKGROUND_Y = 34;
             BOARD_SELECTOR_W = 54;
            BOARD_SELECTOR_H = 54;
           BONUS_SELECTOR_X = 88;
           BONUS_SELECTOR_Y = 6;
           BONUS_SIZE_WIDTH = 54;
           ATTACK_ITEM_X =91;
           ATTACK_ITEM_Y =8;
           SKILL_FONT_POS_X = 15;
           SKILL_FONT_POS_Y = 18;
           
           
            
           PLAYER_EXP_BAR_POS_X = 230;
            PLAYER_EXP_BAR_POS_Y = 15;
            PLAYER_EXP_BAR_WIDTH = 189;
            
            BOTTOM_ARROW_X =20;
            BOTTOM_ARROW_Y = 15;
            TIME_TEXT_POS_Y = 15;
            TIME_TEXT_POS_X = 275;
            
            PLAYER_SCORE_POS_X = 160;
            PLAYER_SCORE_POS_Y = 15;
            
            PLAYER_LEVEL_POS_X = 10;
            ENEMY_LEVEL_POS_X = 390;
            PLAYER_LEVEL_POS_Y = 192;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 130;
            PLAYER_MANA_TEXT_POS_X = 6;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 48;
            ENEMY_MANA_TEXT_POS_X = 394;
           
            ENEMY_LIFE_TEXT_POS_Y = 48;
            ENEMY_LIFE_TEXT_POS_X = 438;
            
            ENEMY_MANA_POS_Y = 99;
            ENEMY_MANA_POS_X = 395;
            ENEMY_LIFE_POS_Y = 99;
            ENEMY_LIFE_POS_X = 395;
            MANA_POS_Y = 99;
            MANA_POS_X = 5;
            
            PLAYER_SHIELD_INDICATOR_X = 41;
            PLAYER_SHIELD_INDICATOR_Y = 11;
            ENEMY_SHIELD_INDICATOR_X = 387;
            PLAYER_SHIELD_LENGTH = 52;
           
            EXP_BAR_POS_X = 197;
            EXP_BAR_POS_Y = 7;
            EXP_BAR_WIDTH = 250;
            EXP_BAR_HEIGHT = 34;
            
            GAME_OVER_TEXT_X = 70;
            
            GAME_OVER_NAME_X =114;
            GAME_OVER_NAME_Y =542;
            GAME_OVER_NAME_W =126;
         }
          if (iScreenWidht == 480 && iScreenHeight == 854) {
            
            
            WOOD_BACKGROUND_Y = 34;
             BOARD_SELECTOR_W = 54;
            BOARD_SELECTOR_H = 54;
           BONUS_SELECTOR_X = 88;
           BONUS_SELECTOR_Y = 6;
           BONUS_SIZE_WIDTH = 54;
           ATTACK_ITEM_X =91;
           ATTACK_ITEM_Y =8;
           SKILL_FONT_POS_X = 15;
           SKILL_FONT_POS_Y = 15;
           
           
            
           PLAYER_EXP_BAR_POS_X = 230;
            PLAYER_EXP_BAR_POS_Y = 15;
            PLAYER_EXP_BAR_WIDTH = 189;
            
            BOTTOM_ARROW_X =20;
            BOTTOM_ARROW_Y = 15;
            TIME_TEXT_POS_Y = 15;
            TIME_TEXT_POS_X = 275;
            
            PLAYER_SCORE_POS_X = 160;
            PLAYER_SCORE_POS_Y = 15;
            
            PLAYER_LEVEL_POS_X = 10;
            ENEMY_LEVEL_POS_X = 390;
            PLAYER_LEVEL_POS_Y = 192;
            PLAYER_MANA_LIFE_TEXT_POS_Y = 130;
            PLAYER_MANA_TEXT_POS_X = 0;
            PLAYER_LIFE_TEXT_POS_X = 0;
            ENEMY_MANA_TEXT_POS_Y = 48;
            ENEMY_MANA_TEXT_POS_X = 400;
           
            ENEMY_LIFE_TEXT_POS_Y = 48;
            ENEMY_LIFE_TEXT_POS_X = 438;
            
            ENEMY_MANA_POS_Y = 99;
            ENEMY_MANA_POS_X = 395;
            ENEMY_LIFE_POS_Y = 99;
            ENEMY_LIFE_POS_X = 395;
            MANA_POS_Y = 99;
            MANA_POS_X = 5;
            
            PLAYER_SHIELD_INDICATOR_X = 41;
            PLAYER_SHIELD_INDICATOR_Y = 11;
            ENEMY_SHIELD_INDICATOR_X = 387;
            PLAYER_SHIELD_LENGTH = 52;
           
            EXP_BAR_POS_X = 197;
            EXP_BAR_POS_Y = 7;
            EXP_BAR_WIDTH = 250;
            EXP_BAR_HEIGHT = 34;
            
            GAME_OVER_TEXT_X = 70;
         
         }
    }
    
    
    /**
     * Advances the screen once per tick; lTimeElapsed is not read. Loading, playing and the
     * game-over count-up are the only modes that do work here. Pause, story and done wait for
     * input.
     */
    public void update(long lTimeElapsed) { 
        switch(mode) {
            case MODE_LOADING_RES:
                // Loads the shared game images and the current character's images. It then reads
                // starting life, mana and shield values, because the HUD needs them before the
                // first paint.
                Resources.loadGameResources();
                Resources.loadPlayer(OnePlayer.getPlayerType());
                System.out.println("hoho 1");
                iPlayerLife = OnePlayer.getPlayerPerc(0);
                iPlayerMana = OnePlayer.getPlayerPerc(1);
                // Converts the shield value to a bar length. For example, a shield of 50 with
                // PLAYER_SHIELD_LENGTH 26 gives 50*26/100 = 13 pixels.
                iPlayerShield =OnePlayer.getPlayerShield()*PLAYER_SHIELD_LENGTH/100;
                System.out.println("hoho 2");
                    
                iEnemyLife = Enemies.getEnemyLifePerc();
                iEnemyMana = Enemies.getEnemyManaPerc();
                System.out.println("hoho 3");
                
                // Centres the timer sprite horizontally: (screen width minus sprite width) >> 1.
                // The board and wood images are centred the same way below.
                TIMER_POS_X = ((Defines.WIDTH - Resources.sprTimer.getWidth())>>1);
                TIMER_POS_Y = 4;
                                
                iBoardX = (Defines.WIDTH - Resources.imgGameBackground.getWidth()) >>1;
                iBoardY = 0;
                iBackgroundX = (Defines.WIDTH - Resources.imgGameWood.getWidth()) >>1;
                iBackgroundY = 0;
                
                // Starts the game music with a loop count of -1, which onResume also uses. Then
                // play begins.
                X.soundManager.Play(X.MUSIC_GAME_ID,-1);
                mode = MODE_PLAYING;
            break;
            case MODE_PLAYING:
               
                // While the sponsor countdown runs, the turn clock is frozen. The update that
                // takes the count to 0 or below hides the ad, and roundTimer resumes on the next
                // update.
                if(iAdvertisementTimeout > 0){
                      iAdvertisementTimeout-=50;
                      if (iAdvertisementTimeout <=0) {
                          InlogicMidletActivity.hideAdMob();
                      }
                }else{
                
                    roundTimer();
                }
                
                // Call order matters. The actors update first, then the animations and HUD values.
                // checkActualStatus runs before switchRole, so a move that finishes this tick can
                // hand over the turn at once. Board results are applied afterwards, for whichever
                // side holds the turn.
                OnePlayer.update();
                Enemies.update();
                BoardElements.update();
                animateSelector();
                spellAnimation();
		updateGUIvariables();
                runBookAnimation();
                checkActualStatus();
                updateArrowAnimation();
                switchRole();
                checkLevelDone();
                BoardElements.updateMessage();
                if(bPlayerTurn)updatePlayer();
                if(bEnemyTurn)updateEnemy();
                if(Enemies.isEarthQuake()){
                    earthquake();
                }
                // Requests a repaint on every playing tick, so animations advance even without
                // input.
                canvas.repaint();
                
            break;
            
            case MODE_GAME_PAUSE:
            break;
            
            case MODE_GAME_OVER:
                // Counts the reward up by iSkillInc per update and caps it at the total. With a
                // total of 2812 and a step of 28, update 101 gives 2828, which is capped to 2812.
                iTotalExperience+=iSkillInc;
                if (iTotalExperience > iTotalSkillPerLevel) {
                    iTotalExperience = iTotalSkillPerLevel;
                }
                canvas.repaint();
            break;
            
            case MODE_GAME_STORY:
            break;
            
            case MODE_GAME_DONE:
            break;
        }
    }
    /**
     * A move is made only once enemyAIisWaiting has let 15 updates pass.
     */
    public void updateEnemy(){
        // iTimeWait is 0 right after changeRole and right after each enemy move, so the enemy is
        // put back into waiting at those points.
        if(iTimeWait == 0){
            Enemies.setState(Enemies.ENEMY_WAITING);
        }
        
       
        // While the enemy is in ENEMY_ACTION, nothing is started again until the next zero of
        // iTimeWait resets the state.
        if(Enemies.getState()!=Enemies.ENEMY_ACTION){
            if(enemyAIisWaiting()){
                Enemies.setState(Enemies.ENEMY_ACTION);
                // enemyAI picks the enemy's move. bEliminate and bMagiMove then say whether it is
                // a plain match or a magic move.
                BoardElements.enemyAI();
                if(BoardElements.bEliminate()){
                    if(BoardElements.eliminateBlock())BoardElements.removeEnemyBlockFromBoard();
                    // Stats are applied only when the board reports STATUS_WAITING straight after
                    // elimination. Otherwise the method returns early.
                    if(BoardElements.getActualStatus()!=BoardElements.STATUS_WAITING)return;
                    updateEnemiesStats();
                    BoardElements.setActualStatus(BoardElements.STATUS_READY);
                }else if(BoardElements.bMagiMove()){
                    // Strength of a magic attack by enemy level: 3 up to level 15, 4 for levels 16
                    // to 30, and 5 above 30.
                    int iAttackStrength = 3;
                    if(Enemies.getLevel()>15 && Enemies.getLevel() < 31){
                        iAttackStrength=4;
                    }else if(Enemies.getLevel()>30){
                        iAttackStrength=5;
                    }
                    // A warrior with enough mana turns the magic move into a direct attack.
                    // Without mana it falls back to eliminating the matched blocks like a plain
                    // move.
                    if(Enemies.getType()==Enemies.ENEMY_WARRIOR){
                        if(Enemies.bCanEnemyUseSpell()){
                            Enemies.decreaseMana();
                            Enemies.setEnemyAttackMultiplier(iAttackStrength);
                            Enemies.setEnemyStatus(Enemies.STATUS_ATTACKING);
                            BoardElements.setActualStatus(BoardElements.STATUS_READY);
                        }else{
                            if(BoardElements.eliminateBlock())BoardElements.removeEnemyBlockFromBoard();
                            if(BoardElements.getActualStatus()!=BoardElements.STATUS_WAITING)return;
                            updateEnemiesStats();
                         }
                    }if(Enemies.getType()==Enemies.ENEMY_MAGICAN){
                       
                        // A magician with enough mana first clears every attack item from the
                        // board, then attacks. Without mana it eliminates blocks, and applies the
                        // stats only if the board reports STATUS_WAITING, without returning early.
                        if(Enemies.bCanEnemyUseSpell()){
                            Enemies.decreaseMana();
                            BoardElements.deleteAllAttack();
                            Enemies.setEnemyAttackMultiplier(iAttackStrength);
                            Enemies.setEnemyStatus(Enemies.STATUS_ATTACKING);
                            BoardElements.setActualStatus(BoardElements.STATUS_READY);
                            Enemies.setEnemyStatus(Enemies.STATUS_ATTACKING);
                            BoardElements.setActualStatus(BoardElements.STATUS_READY);
                        }else{
                            if(BoardElements.eliminateBlock())BoardElements.removeEnemyBlockFromBoard();
                            if(BoardElements.getActualStatus()==BoardElements.STATUS_WAITING)updateEnemiesStats();
                         }
                    }
                }
            }
        }
       
    }
    /**
     * Applies the enemy's board result. For each of the six item types it turns the item and combo
     * counts into one amount, applies types 0 to 3 to the enemy, and clears all counters. It sets
     * the enemy to ENEMY_ACTION_DONE and iActualAction to PERFORMING, so checkActualStatus and
     * switchRole can hand the turn back once the board is READY.
     */
    public void updateEnemiesStats(){
        Enemies.setState(Enemies.ENEMY_ACTION_DONE);
        setState(STATUS_ACTION_IS_PERFORMING);
        for (int i = 0; i < 6; i++) {
            // A cleared type scores its item count plus one for each combo beyond the first. For
            // example, 4 items with a combo count of 2 give 4 + 1 = 5. A combo count of 0 gives 0
            // even if items were counted.
            BoardElements.deletedItems[i] = (BoardElements.iComboCount[i] > 0) 
                    ? BoardElements.iItemsCount[i] + (BoardElements.iComboCount[i] - 1)
                    : 0;
            // Type 0 is applied to life, 1 to shield, 2 to attack and 3 to mana. Types 4 and 5 are
            // only cleared for the enemy.
            if(i ==0 && BoardElements.deletedItems[i] != 0){
                Enemies.setEnemyLife(BoardElements.deletedItems[i]);
                iEnemyLife = Enemies.getEnemyLifePerc();
            }
            if (i ==2 && BoardElements.deletedItems[i] != 0) {
                Enemies.setEnemyAttackMultiplier(BoardElements.deletedItems[i]);
                Enemies.setEnemyStatus(Enemies.STATUS_ATTACKING);
            }
            if(i ==1 && BoardElements.deletedItems[i] != 0){
                
                Enemies.addEnemyShield(BoardElements.deletedItems[i]);
                iEnemyShield =Enemies.getEnemyShield()*PLAYER_SHIELD_LENGTH/100;
            }
            if(i ==3 && BoardElements.deletedItems[i] != 0){
                
                Enemies.setEnemyMana(BoardElements.deletedItems[i]);
                iEnemyMana = Enemies.getEnemyManaPerc();
            }
            // Clearing the three counters for every type keeps this result from being applied
            // again by a later call.
            BoardElements.deletedItems[i] = 0;
            BoardElements.iComboCount[i] = 0;
            BoardElements.iItemsCount[i] = 0;
        }
    }
    /**
     * The board results are consumed only when the board reports STATUS_WAITING. Resetting it to
     * STATUS_READY at the end keeps them from being applied again on the next update.
     */
    public void updatePlayer(){
        if(BoardElements.getActualStatus()==BoardElements.STATUS_WAITING){
          setState(STATUS_ACTION_IS_PERFORMING);
          for (int i = 0; i < 6; i++) {
                BoardElements.deletedItems[i] = (BoardElements.iComboCount[i] > 0) 
                                       ? BoardElements.iItemsCount[i] + (BoardElements.iComboCount[i] - 1)
                                       : 0;
                // Type 0 is applied to life, 1 to shield, 2 to attack and 3 to mana. Each of
                // these, like type 4, also adds twice its amount to the score, so 3 life items
                // with no extra combo add 6 points.
                if(i ==0 && BoardElements.deletedItems[i] != 0){
                    OnePlayer.updatePlayerLife(BoardElements.deletedItems[i]);
                    iPlayerLife = OnePlayer.getPlayerPerc(0);
                    OnePlayer.updateScore(BoardElements.deletedItems[i]*2);
                }
                if(i ==1 && BoardElements.deletedItems[i] != 0){
                    OnePlayer.updatePlayerShield(BoardElements.deletedItems[i]);
                    iPlayerShield = OnePlayer.getPlayerShield()*PLAYER_SHIELD_LENGTH/100;
                    OnePlayer.updateScore(BoardElements.deletedItems[i]*2);
                }
                if(i ==2 && BoardElements.deletedItems[i] != 0){
                    OnePlayer.setPlayerNbAttack(BoardElements.deletedItems[i]);
                    OnePlayer.setPlayerStatus(OnePlayer.STATUS_ATTACKING);
                    OnePlayer.updateScore(BoardElements.deletedItems[i]*2);
                }
                if(i ==3 && BoardElements.deletedItems[i] != 0){
                    OnePlayer.updatePlayerMana(BoardElements.deletedItems[i]);
                    iPlayerMana = OnePlayer.getPlayerPerc(1);
                    OnePlayer.updateScore(BoardElements.deletedItems[i]*2);
                }
                if(i ==4 && BoardElements.deletedItems[i] != 0){
                    bIncreaseSkills = true;
                    
                    // Skill points get twice the amount. bIncreaseSkills starts the book animation
                    // in runBookAnimation.
                    OnePlayer.updatePlayerSkills(BoardElements.deletedItems[i]*2);
                    OnePlayer.updateScore(BoardElements.deletedItems[i]*2);
                }
                if(i ==5 && BoardElements.deletedItems[i] != 0){
                    // Experience is the amount times the player's level; for example, 3 items at
                    // level 4 give 12. Unlike the other types, this one adds nothing to the score.
                    OnePlayer.updatePlayerExp(BoardElements.deletedItems[i]*OnePlayer.getLevel());
                }
                BoardElements.deletedItems[i] = 0;
                BoardElements.iComboCount[i] = 0;
                BoardElements.iItemsCount[i] = 0;
            }
          // Rebuilds the padded score string after the score changes above.
          prepareScore();
          BoardElements.setActualStatus(BoardElements.STATUS_READY);
        }
        
    }
     /**
      * Handles key presses for play and for leaving the end screens. The touch handlers also call
      * it after setting Keys flags, with a key code that is not read here.
      */
     public void keyPressed(int keyCode) {
        switch(mode) {
            
            case MODE_PLAYING:
                
                // Ignores every key during the sponsor pause.
                if(iAdvertisementTimeout <=0){
                    // fn1 opens or closes the bonus bar, but not while spells are locked (after a
                    // swap or a cast).
                    if(Keys.key_fn1 && !OnePlayer.areSpellsLocked()){
                        iIngameMode = (iIngameMode == INGAME_MODE_BONUS)
                                         ? INGAME_MODE_BOARD
                                         : INGAME_MODE_BONUS;
                    }
                    // fn2 pauses the game. ScreenMap.bResumeGame is set on the way.
                    if (Keys.key_fn2) {
                        ScreenMap.bResumeGame = true;
                        mode = MODE_GAME_PAUSE;
                        canvas.repaint();
                    }
                    // Both handlers run on every press, and each acts only in its own iIngameMode.
                    keyPressed_game();
                    keyPressed_attack();
                }
            break;
            case MODE_GAME_PAUSE:
                
            break;
            case MODE_GAME_OVER:
                // The enemy was not defeated. The game-over image is dropped, spells are reset,
                // the map screen takes over, and the player is saved to its slot. This break
                // leaves the switch, so the win path below is skipped.
                if (!bEnemyIsDefeated) {
                    Resources.imgGameOver = null;
                    System.gc();
                    OnePlayer.resetSpells();
                    OnePlayer.updatePlayerExp(0);    
                    Resources.releaseGameResources();
                    MainCanvas.scrMap = new ScreenMap(canvas,false,this.bEnemyIsDefeated);
                    MainCanvas.activeScreen = MainCanvas.scrMap;
                    MainCanvas.scrGame = null;
                    state.savePlayer(OnePlayer.getSlot());
                    InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID",true, false);
                    break;
        	}
               
        	// A key is ignored until the count-up in update has reached the total. When the reward
        	// is 0 (player more than 4 levels above the enemy), the first update caps the count at
        	// 0, so the key works at once.
        	if (iTotalExperience >= iTotalSkillPerLevel) {
            	if (iTotalExperience == iTotalSkillPerLevel) {
                	Resources.imgGameOver = null;
                	System.gc();
                	
                	//win any other level rather than boss
                	if ((iSelectedPoint != OnePlayer.getFirstPoint(0)) && (iSelectedPoint != OnePlayer.getFirstPoint(1))) {
                    	OnePlayer.resetSpells();
                    	OnePlayer.updatePlayerExp(iTotalSkillPerLevel);    
                    	MainCanvas.scrMap = new ScreenMap(canvas,false,this.bEnemyIsDefeated);
                    	MainCanvas.activeScreen = MainCanvas.scrMap;
                    	MainCanvas.scrGame = null;
                    	Resources.releaseGameResources();
                    	state.savePlayer(OnePlayer.getSlot());
                    	InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID",true, false);
                	} else {
                    	if (OnePlayer.getFirstPoint(0) == iSelectedPoint) {
                        	OnePlayer.incrementBoss();
                        	// A second point of 0 means this boss is not yet recorded, and it is
                        	// given OnePlayer.iGetBossCnt(). A second point of 1 selects the
                        	// BOSS1_DEFEATED text; any other value selects BOSS2_DEFEATED.
                        	if (OnePlayer.getSecondPoint(0) == 0) {
                            	OnePlayer.setSecondPoint(0, OnePlayer.iGetBossCnt());
                        	}
                        	
                        	if (OnePlayer.getSecondPoint(0) == 1) {
                            	//first boss we have defeated;
                            	Resources.prepareText(X.texts.getHashedString("BOSS1_DEFEATED"));
                        	}
                        	
                        	if (OnePlayer.getSecondPoint(0) != 1) {
                            	//second boss we have defeated;
                            	Resources.prepareText(X.texts.getHashedString("BOSS2_DEFEATED"));
                        	}
                    	}
                    	
                    	if (OnePlayer.getFirstPoint(1) == iSelectedPoint) {
                        	OnePlayer.incrementBoss();
                        	if (OnePlayer.getSecondPoint(1) == 0) {
                            	OnePlayer.setSecondPoint(1, OnePlayer.iGetBossCnt());
                        	}
                        	
                        	if (OnePlayer.getSecondPoint(1) == 1) {
                            	//first boss we have defeated;
                            	Resources.prepareText(X.texts.getHashedString("BOSS1_DEFEATED"));
                        	}
                        	
                        	if (OnePlayer.getSecondPoint(1) != 1) {
                            	//second boss we have defeated;
                            	Resources.prepareText(X.texts.getHashedString("BOSS2_DEFEATED"));
                        	}
                    	}
                    	
                    	mode = MODE_GAME_STORY;
                    	canvas.repaint();
                	}
                    
                }
                
                // Reached only when the count equals the total, because update caps the count.
                iTotalExperience = iTotalSkillPerLevel;
            }
            break;
        	case MODE_GAME_STORY:
                	// On the story screen, a key awards the reward. When both second points are
                	// set, it opens the map without releasing resources or saving. Otherwise it
                	// takes the full path: reset spells, open the map, release resources and save.
                	OnePlayer.updatePlayerExp(iTotalSkillPerLevel);
                	if ((OnePlayer.getSecondPoint(1) != 0) && (OnePlayer.getSecondPoint(0) != 0)) {
                        MainCanvas.scrMap = new ScreenMap(canvas,false,this.bEnemyIsDefeated);
                    	MainCanvas.activeScreen = MainCanvas.scrMap;
                        MainCanvas.scrGame = null;
                        InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID",true, false);
                	}
                	if ((OnePlayer.getSecondPoint(0) != 0) && (OnePlayer.getSecondPoint(1) != 0)) {
                    	
                	} else {
                    	OnePlayer.resetSpells();
                    	OnePlayer.updatePlayerExp(iTotalSkillPerLevel);    
                    	MainCanvas.scrMap = new ScreenMap(canvas,false,this.bEnemyIsDefeated);
                    	MainCanvas.activeScreen = MainCanvas.scrMap;
                    	MainCanvas.scrGame = null;
                    	Resources.releaseGameResources();
                    	state.savePlayer(OnePlayer.getSlot());
                    	InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID",true, false);
                	}
        	break;
        }
    }
    
    /**
     * checkLevelDone passes OnePlayer.isDead(), so bWinner is true when the player has died. The
     * player reset, the message and the music choice below follow that meaning: the lose message
     * shows only then, and a win clears the last turn message.
     */
    public void gameOver(boolean bWinner) {
        if (bWinner) BoardElements.showMessage("YOU_LOSE");
        else BoardElements.bShowMessage = false;
        Resources.loadGameOver(bWinner);
        if(bWinner){
            OnePlayer.resetPlayer();
           
        }
        
		 // The count-up on the panel starts again from 0.
		 iTotalExperience = 0;
        	X.soundManager.Stop();
        
        	if (!bWinner)
        		X.soundManager.Play(X.MUSIC_COMPLETED_ID, 1);
        	
        	if (bWinner)
        		X.soundManager.Play(X.MUSIC_FAILED_ID, 1);
        
        // Reward base for the player's level L: (L*3*250 + L*250*L)/2 + 1000. At L = 2 this is
        // (1500 + 1000)/2 + 1000 = 2250.
        int iExpPerEnemy = ((OnePlayer.getLevel()*3*LEVEL_MOD) + ((OnePlayer.getLevel()*LEVEL_MOD)*OnePlayer.getLevel()))/2+1000;
        	// A player more than 4 levels above the enemy earns nothing.
        	if (OnePlayer.getLevel() - Enemies.getLevel() > 4) {
            	iTotalSkillPerLevel = 0;
        	} else {
        		// Each enemy level above the player adds a quarter of the base, and each level
        		// below takes a quarter away. Player 2 against enemy 3 gives 2250 + 562 = 2812.
        		iTotalSkillPerLevel = iExpPerEnemy+((Enemies.getLevel() - OnePlayer.getLevel()) * (iExpPerEnemy>>2));
            }
            
        	// The count-up step is 1% of the reward and at least 1. A reward of 2812 counts in
        	// steps of 28, and any reward under 100 in steps of 1.
        	iSkillInc = iTotalSkillPerLevel / 100;
        	if (iSkillInc < 1) iSkillInc = 1;
        	
        mode = MODE_GAME_OVER;   
    }
    

    /**
     * Cycles the shared board selector frame through 0 to 6. Painters use frame >> 1, so the
     * sprite shows frames 0 to 3.
     */
    void animateSelector(){
       Resources.iBoardSelectorFrame ++;
       if(Resources.iBoardSelectorFrame > 6)Resources.iBoardSelectorFrame = 0;
    }
   
    /**
     * Acts like a press of the pause key: only fn2 is set before calling keyPressed. In
     * MODE_PLAYING outside the sponsor pause, this switches to MODE_GAME_PAUSE. Sound channel 0 is
     * then stopped.
     */
    public void onPause() {
	Keys.key_fire = false;
        Keys.key_fn1 = false;
        Keys.key_fn2 = true;
	keyPressed(Keys.iRightKey);
	X.soundManager.Stop(0);
    }

    /**
     * Restarts the game music looping, as the loading step does.
     */
    public void onResume() {
        X.soundManager.Play(X.MUSIC_GAME_ID,-1);
    }
    
    /**
     * Only the pause menu reacts to releases. pointerPressed also calls this after setting
     * key_fire to confirm a tapped menu item.
     */
    public void keyReleased(int keyCode) {
        switch(mode) {
            case MODE_GAME_PAUSE:
                 if (Keys.key_up) {
                    iSelectedMenuItem--;
                    // Up from the first item wraps to the last, and down from the last wraps to
                    // the first.
                    if (iSelectedMenuItem < 0) iSelectedMenuItem = strMenu.length - 1;
                }
                if (Keys.key_down  ) {
                    iSelectedMenuItem++;
                    if (iSelectedMenuItem > strMenu.length - 1) iSelectedMenuItem = 0;
                }
                // Continue returns to play without resetting anything else, so the board and the
                // timers carry on.
                if (Keys.key_fire && (iSelectedMenuItem == 0)) {
                    mode = MODE_PLAYING;
                }
                if (Keys.key_fire && (iSelectedMenuItem == 1)) {
                    //Quit game
                    X.soundManager.Stop();
                    MainCanvas.scrMenu = new ScreenMenu(canvas);
                    MainCanvas.activeScreen = MainCanvas.scrMenu;
                    MainCanvas.scrSelect = null;
                    InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID",true, false);
                }
                canvas.repaint();
            break;
        }
    }
    
    /**
     * Reads the wall clock in whole seconds and lowers the turn time once each time the second
     * changes, however often update runs.
     */
    static final void roundTimer(){
	lT1 = (System.currentTimeMillis()/1000);
	if (lT1 != lT2) {
        	lT2 = lT1;
        	iTurnTime--;
        	// From 30 the display runs 30 down to 0. At the next second it would be -1, so it
        	// refills from iTurnActTime and forces a role change. switchRole applies that once
        	// everything is idle.
        	if (iTurnTime < 0) {
            	iTurnTime = iTurnActTime;
            	bSkipEnforce = true;
            }
        }
    }
    
    /**
     * Refreshes the cached HUD values and frame counters each playing update, and lets
     * BoardElements update its changing stats.
     */
    static final void updateGUIvariables(){
       
	iPlayerLife = OnePlayer.getPlayerPerc(0);
        iPlayerMana = OnePlayer.getPlayerPerc(1);
        iEnemyLife = Enemies.getEnemyLifePerc();
        iEnemyMana = Enemies.getEnemyManaPerc();
        iPlayerShield =OnePlayer.getPlayerShield()*PLAYER_SHIELD_LENGTH/100;
        iEnemyShield =   Enemies.getEnemyShield()*PLAYER_SHIELD_LENGTH/100;
        
        // At level 40 and above, the bar is full. Otherwise the fill is experience times width
        // divided by the level threshold: 500 of 1000 with a width of 111 gives 55 pixels.
        iPercExp = (OnePlayer.getLevel() >=40)
                        ?EXP_BAR_WIDTH
                        :OnePlayer.getPlayerExp()*EXP_BAR_WIDTH/OnePlayer.returnActualSkillTreshold();
        
        iSelectorFrame++;
        if(iSelectorFrame>7)iSelectorFrame = 0;
        // The post-increment compares the old value, so the counter wraps from 7 to 0 and runs 0
        // to 7. paintLowTime shows frame >> 2, which is 0 or 1.
        if (iTimeFrame++ >= 7)iTimeFrame = 0;
        BoardElements.changingStats();
        
        
    }
    static final void runBookAnimation(){
        if(bIncreaseSkills)
        {
            // The post-increment lets the animation run from 0 through 25, about 26 updates,
            // before the flag clears.
            if(iBookFrame++>= 25){
                bIncreaseSkills = false;
                iBookFrame=0;
            }
            
                
        }
        
    }
    
	/**
	 * MODE_LOADING_RES and MODE_GAME_DONE have no case, so nothing is painted in them.
	 */
	public void paint(Graphics g){
		switch (mode) {
		case MODE_PLAYING:
			paintGame(g);
			break;
		case MODE_GAME_OVER:
			paintGameOver(g);
			break;
		case MODE_GAME_PAUSE:
                        System.out.println("pause painting");
			paintGamePasue(g);
			break;
		case MODE_GAME_STORY:
			paintStoryLine(g);
			break;
		}
	}
    
  /**
   * Draws a full-width strip centred on the banner line, then centres the text in it: (screen
   * width minus text width) >> 1.
   */
  private static void paintYourTurn(Graphics g) {
      if (bAnimationTurn && bPlayerTurn) {
          int iPosY = Defines.BLOCK_SHIFT_Y + iStringPosY;
          g.setColor(0x2c58);
          g.fillRect(0, iPosY - (Fonts.iFontHeight2>>1) - 1,
                     Defines.WIDTH, Fonts.iFontHeight2);
          String str = X.texts.getHashedString("YOUR_TURN");
          Fonts.drawStr(str,(Defines.WIDTH - Fonts.strWidth(str, 1))>>1, iPosY, 1, g);
      }
  }
    
  private static void paintEnemyTurn(Graphics g) {
      if (bAnimationTurn && bEnemyTurn) {
          int iPosY = Defines.BLOCK_SHIFT_Y + iStringPosY;
          g.setColor(0x2c58);
          g.fillRect(0, iPosY - (Fonts.iFontHeight2>>1) - 1,
                     Defines.WIDTH, Fonts.iFontHeight2);
          String str = X.texts.getHashedString("ENEMY_TURN");
          Fonts.drawStr(str,(Defines.WIDTH - Fonts.strWidth(str, 1))>>1, iPosY, 1, g);
      }
  }
    
  /**
   * The overlay repeats the ad-show call on every paint while the countdown runs. The message is
   * centred over the eight board rows.
   */
  private static void paintAdvertisementTimeout(Graphics g){
      if(iAdvertisementTimeout > 0){
          g.setClip(0,0,Defines.WIDTH,Defines.HEIGHT);
          InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID",false,false);
          // The number counts down in whole thousands plus one: 5900 shows 6, and any value from 1
          // to 999 shows 1.
          String strMessage = "SPONSOR TIME" + " " + (iAdvertisementTimeout/1000 + 1);
          // Always works out to 2, half of the 4 pixels of padding around the text.
          int iFramePos = ((Fonts.iFontHeight2 + 4)- Fonts.iFontHeight2) >> 1;
          int iMessagePosX = (Defines.WIDTH - Fonts.strWidth(strMessage, 1))>>1;
          // Centres a text line in the board height. With 25-pixel cells and a 12-pixel font, (200
          // - 12) >> 1 = 94 pixels below Defines.BLOCK_SHIFT_Y.
          int iMessagePosY = ((BOARD_SELECTOR_H*8 - Fonts.iFontHeight2)>>1) + Defines.BLOCK_SHIFT_Y;
          g.setColor(0x2c58);
          g.fillRect(0,iMessagePosY - iFramePos + 2, Defines.WIDTH, Fonts.iFontHeight2 + 4);
          Fonts.drawStr(strMessage,iMessagePosX,iMessagePosY, 1,g);
      }
  }
  /**
   * Shows the boss story: the frozen battle as a backdrop, a window centred vertically, the text
   * prepared in keyPressed, and the bottom bar with its left button.
   */
  private void paintStoryLine(Graphics g){

	paintGame(g);
	Resources.paintWindow(((Defines.HEIGHT - Resources.iWindowH) >> 1),g);
        Resources.drawLoadedString(g, (Defines.WIDTH - Resources.iWindowW*6 )>>1, (Defines.HEIGHT - Resources.returnTextHeight()*Fonts.iFontHeight)>>1);
        Resources.paintBottomBar(g, true);
		Resources.paintLeftButton(1, g);
  	}

  /**
   * While Resources.imgGameOver is set, only the board and the end message are drawn. Once it is
   * null, the tally window with the reward, the count-up and the score is drawn over the game.
   */
  private void paintGameOver(Graphics g) {
      
      if(Resources.imgGameOver != null){
          paintGame(g);
          BoardElements.paintMessage(g);
          g.setClip(0,0,Defines.WIDTH,Defines.HEIGHT);
      }else{
          paintGame(g);
          Resources.paintWindow(((Defines.HEIGHT - Resources.iWindowH) >> 1),g);
          
       }
        Resources.paintBottomBar(g, true);
	Resources.paintLeftButton(1, g);
       if(Resources.imgGameOver == null){
           
           int iPosY = ((Defines.HEIGHT - Fonts.iFontHeight*4)>>1)+ Fonts.iFontHeight;
           // Numbers are right-aligned to Defines.WIDTH - GAME_OVER_TEXT_X by moving left by
           // digits times iStepX. For example, "2812" with a 6-pixel step starts 24 pixels before
           // that edge.
           int iPosX = Defines.WIDTH - GAME_OVER_TEXT_X;
               //first draw all texts
                //over and level done
          String strTexts = X.texts.getHashedString("LEVEL_DONE");
          Fonts.drawStr(strTexts, (Defines.WIDTH-Fonts.strWidth(strTexts, 0))>>1,iPosY-(Fonts.iFontHeight<<1),0, g);
          
          String strTexts1 = X.texts.getHashedString("ENEMY_BONUS");
          strTexts = Integer.toString(iTotalSkillPerLevel);
          int iTextDiffX = strTexts.length()*Resources.iStepX;
          Fonts.drawStr(strTexts1, GAME_OVER_TEXT_X,iPosY ,0, g);
          Resources.drawFont((iPosX-iTextDiffX), (iPosY+5), strTexts, 0, 1,g);
           strTexts = Integer.toString(iTotalExperience);
           iTextDiffX = strTexts.length()*Resources.iStepX;
          Fonts.drawStr("TOTAL EXP", GAME_OVER_TEXT_X,iPosY + Fonts.iFontHeight*2 ,0, g);
          Resources.drawFont((iPosX-iTextDiffX), iPosY+Fonts.iFontHeight*2+5, strTexts, 0, 1,g);
          strTexts1 = X.texts.getHashedString("SCORE_DONE");
          strTexts = Integer.toString(OnePlayer.getScore());
          iTextDiffX = strTexts.length()*Resources.iStepX;
          Fonts.drawStr(strTexts1, GAME_OVER_TEXT_X,iPosY + Fonts.iFontHeight*3 ,0, g);
          Resources.drawFont((iPosX-iTextDiffX),iPosY + Fonts.iFontHeight*3+5, strTexts, 0, 1,g);
      
       }
  }
  
  /**
   * Paints the battle in layers from back to front. The sponsor overlay goes last so that it
   * covers everything.
   */
  private static void paintGame(Graphics g) { 
       //paint screen background
       paintGameBoard(g);
       paintLowTime(g);
       drawHitPoints(g);
       paintSelector(g);
       paintEnemySelector(g);
       BoardElements.paint(g);
       OnePlayer.paint(g,bPlayerTurn);
       Enemies.paint(g,bEnemyTurn);
       //draw player shield
       for (int i = 0;i < iPlayerShield;i++) {
           g.drawImage(Resources.imgBar, (PLAYER_SHIELD_INDICATOR_X+i),PLAYER_SHIELD_INDICATOR_Y, 0);
       }
       
       //draw enemy shield
       for (int i = 0;i < iEnemyShield;i++) {
           // The enemy's shield grows leftward from ENEMY_SHIELD_INDICATOR_X +
           // PLAYER_SHIELD_LENGTH. It uses the same row as the player's.
           g.drawImage(Resources.imgBar, (ENEMY_SHIELD_INDICATOR_X +PLAYER_SHIELD_LENGTH -i),PLAYER_SHIELD_INDICATOR_Y, 0);
       }
       iEnemyShield =   Enemies.getEnemyShield()*PLAYER_SHIELD_LENGTH/100;
       // Earlier draws leave narrow clips, so the full screen is restored before the message and
       // the bottom bar.
       g.setClip(0,0,Defines.WIDTH,Defines.HEIGHT);
       BoardElements.paintMessage(g);
       // The bottom bar's top edge: screen height minus the bar height, moved down by BOTTOM_BAR_Y
       // for the layouts that set it.
       paintGameBottom(g,Defines.HEIGHT-Resources.iBottomGameBarH+BOTTOM_BAR_Y);
       paintAdvertisementTimeout(g);
  }
  /**
   * Fills the screen with a flat colour, paints the wide-screen edges, then the wood shifted by
   * the earthquake offsets, then the board image.
   */
  private static void paintGameBoard(Graphics g) {
    //paint background
    g.setColor(0xb41);
    g.fillRect(0,0,Defines.WIDTH,Defines.HEIGHT);
    
    Resources.paintWideScreen(g);
    g.drawImage(Resources.imgGameWood,iBackgroundX + iEarthQuakeX,iEarthQuakeY + WOOD_BACKGROUND_Y, 0);
    g.drawImage(Resources.imgGameBackground,iBoardX,iBoardY, Graphics.TOP | Graphics.LEFT);

  }
  
  /**
   * Paints the frozen game with the two-item menu at mid-height. Each label is centred vertically
   * in its item by (item height minus font height) >> 1.
   */
  private void paintGamePasue(Graphics g) {
       paintGame(g);
       
       g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
       Resources.paintMenu(g,2, (Defines.HEIGHT)>>1, iSelectedMenuItem);
       int textDiff = (Resources.iMenuItemH - Fonts.iFontHeight)>>1;
        for (int i = 0; i < 2; i++) {
            Fonts.drawStr(strMenu[i], (Defines.WIDTH - Fonts.strWidth(strMenu[i], 0))>>1, ((Defines.HEIGHT)>>1) + i*Resources.iMenuItemH+textDiff, 0, g);
        }
  }
  /**
   * Shows the animated arrow only while spells are unlocked and at least one slot is affordable.
   * iArrowFrame >> 2 gives frames 0 to 3.
   */
  private static void paintTriangle(Graphics g,int y){
        if(!OnePlayer.areSpellsLocked() && isSpellEnabled()){
            if(Resources.sprArroButton != null){
                Resources.sprArroButton.setFrame((iArrowFrame>>2));
                Resources.sprArroButton.setPosition(BOTTOM_ARROW_X,BOTTOM_ARROW_Y+ y);
                Resources.sprArroButton.paint(g);
            }
        }
  }
  
  /**
   * The two bonus slots map to skills 5 and 6. It returns true as soon as one is enabled and costs
   * no more than the player's mana.
   */
  private static boolean isSpellEnabled(){
      for(int i = 0; i < 2; i++){
          if(OnePlayer.isSkillEnabled(i+5) && (OnePlayer.returnCostForSkill(i+5) <= OnePlayer.getPlayerMn()))return true;
      }
      return false;
  }
  
  /**
   * Puts a new value from Common.getRandomUInt(6) in every column of the given row.
   */
  private static void deleteRow(int row){
      for (int i = 0; i < 8; i++) {
          BoardElements.gameBoard[i][row] = Common.getRandomUInt(6);
      }
  }
  
  /**
   * The frame climbs from 1 to 15, turns at 15, falls back to 0 and turns again, so frames bounce
   * instead of jumping.
   */
  private void updateArrowAnimation(){
      iArrowFrame+=iArrowInc;
      if(iArrowFrame>14)iArrowInc *=-1;
      if(iArrowFrame ==0)iArrowInc *=-1;
  }
  /**
   * Left and right wrap the highlight between the two slots. Fire tries the highlighted slot as
   * skill slot + 5.
   */
  private static void keyPressed_attack(){
      if(iIngameMode == INGAME_MODE_BONUS){
            if(Keys.key_right ){
                iSelectedAttatckItem++;
                if(iSelectedAttatckItem >=2)iSelectedAttatckItem = 0;
            }
            if(Keys.key_left ){
                iSelectedAttatckItem--;
                if(iSelectedAttatckItem <0)iSelectedAttatckItem = 1;
            }
            if(Keys.key_fire){
                useBonus(iSelectedAttatckItem + 5);
            }
      }
  }
    /**
     * Moves the cursor and turns fire presses into picks and swaps. In spell mode it moves the
     * target cursor and casts the open spell.
     */
    private void keyPressed_game(){
        
        if(iIngameMode == INGAME_MODE_BOARD ){
           
             // The post-increment tests the old column: at 7 it becomes 8, 7 >= 7 holds, and it
             // wraps to 0. Left from 0 wraps to 7. Columns move only on the player's turn; rows
             // always move, wrapping 8 to 1 and 1 to 8.
             if(Keys.key_right&& bPlayerTurn && iSelectorX++>=8-1) { 
	                        iSelectorX=0;
	                     }
	                     if(Keys.key_left&& bPlayerTurn && iSelectorX--<=0) { 
	                        iSelectorX=8-1;
	                     }
	                     if(Keys.key_down && iSelectorY++>=8) { 
	                        iSelectorY=1;
	                     }
	                     if (Keys.key_up && iSelectorY--<=1) { 
	                        iSelectorY=8;
	                     }
              
            int iBoard = BoardElements.getActualStatus();
            int iEnemy = Enemies.getState();
            int iPlayer = OnePlayer.getState();
            // A pick is accepted only on the player's turn and while the board, the player and the
            // enemy are all idle.
            if(Keys.key_fire&& bPlayerTurn && iBoard == BoardElements.STATUS_READY && iPlayer == OnePlayer.PLAYER_READY && iEnemy == Enemies.ENEMY_ACTION_DONE ){
                bFirstRun = false;
                 // Firing on the cell that is already picked clears the pick and its highlight.
                 if ((selectedItems[0][0] == iSelectorX) && (selectedItems[0][1] == iSelectorY)) {
                     selectedItems[0][0] = -9999;
                     selectedItems[0][1] = -9999;
                     BoardElements.setPositionedFrame(-1,-1);
                
                 } else if ((selectedItems[0][0] == -9999) && (selectedItems[0][1] == -9999)) {
                     selectedItems[0][0] = iSelectorX;
                     selectedItems[0][1] = iSelectorY;
                     selectedItems[0][2] = BoardElements.gameBoard[iSelectorX][iSelectorY];

                     BoardElements.setPositionedFrame(iSelectorX,iSelectorY);
             
                 } else {
                     BoardElements.setPositionedFrame(-1,-1);
                     // If the cursor cell cannot swap with the first pick, it becomes the new
                     // first pick. The test below then compares that cell with itself and fails,
                     // so no swap happens on this press.
                     if (!bPossibleMove(selectedItems, iSelectorX, iSelectorY)) {
                         selectedItems[0][0] = iSelectorX;
                         selectedItems[0][1] = iSelectorY;
                         selectedItems[0][2] = BoardElements.gameBoard[iSelectorX][iSelectorY];

                         BoardElements.setPositionedFrame(iSelectorX,iSelectorY);
                     }
                 
                     // A valid swap stores the second pick, marks the action as performing and
                     // locks spells until the next turn. It then asks the board to swap both picks
                     // and clears both rows. For example, a first pick at (3,4) and a cursor at
                     // (3,5) with a different value swap.
                     if (bPossibleMove(selectedItems, iSelectorX, iSelectorY)) {
                         selectedItems[1][0] = iSelectorX;
                         selectedItems[1][1] = iSelectorY;
                         selectedItems[1][2] = BoardElements.gameBoard[iSelectorX][iSelectorY];
                         setState(STATUS_ACTION_IS_PERFORMING);
                         OnePlayer.lockSpells();
                         BoardElements.switchItems(selectedItems,true);
                         selectedItems[0][0] = -9999;
                         selectedItems[0][1] = -9999;
                         selectedItems[0][2] = -9999;
                         selectedItems[1][0] = -9999;
                         selectedItems[1][1] = -9999;
                         selectedItems[1][2] = -9999;
                     }
                 }
            }
        }
        // In spell mode the cursor moves with no turn check. Fire casts only the spell whose slot
        // started the animation, and only if that skill is still enabled.
        if(iIngameMode == INGAME_MODE_SPELL ){
            if(Keys.key_right && iSelectorX++>=8-1) { 
                iSelectorX=0;
            }
            if(Keys.key_left && iSelectorX--<=0) { 
                iSelectorX=8-1;
            }
            if(Keys.key_down && iSelectorY++>=8) { 
                iSelectorY=1;
            }
            if (Keys.key_up && iSelectorY--<=1) { 
                iSelectorY=8;
            }
            if(Keys.key_fire){
                if(iSpellIdx == 5 && OnePlayer.isSkillEnabled(5)){
                    useSpell(OnePlayer.iCharacteristic[5][0]);
                }
                if(iSpellIdx == 6 && OnePlayer.isSkillEnabled(6)){
                    useSpell(OnePlayer.iCharacteristic[6][0]);
                }
            }
            
        }
        
    }
    /**
     * Draws the seconds left every frame. The animated clock appears only at 5 seconds or fewer.
     */
    private static void paintLowTime(Graphics g){

	Resources.drawFont(TIME_TEXT_POS_X, TIME_TEXT_POS_Y, Integer.toString(iTurnTime), 1, 0,g);
	    
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        if (iTurnTime <= 5) {
            Resources.sprTimer.setFrame((iTimeFrame >> 2));
            Resources.sprTimer.setPosition(TIMER_POS_X,TIMER_POS_Y);
            Resources.sprTimer.paint(g);
        }
    }
    /**
     * Shows the cursor only on the player's turn and outside the bonus bar. A cell's pixel
     * position is shift + column*W and shift + (row-1)*H, so row 1 lands on Defines.BLOCK_SHIFT_Y.
     */
    private static void paintSelector(Graphics g){
        //paint selected items
        if ((bPlayerTurn) && iIngameMode != INGAME_MODE_BONUS) {
           g.setColor(0xff);
           Resources.sprBoardSelector.setFrame(Resources.iBoardSelectorFrame >> 1);
           Resources.sprBoardSelector.setPosition(Defines.BLOCK_SHIFT_X + iSelectorX* BOARD_SELECTOR_W, Defines.BLOCK_SHIFT_Y + iSelectorY*BOARD_SELECTOR_H-BOARD_SELECTOR_H*FIRST_LINE);
           Resources.sprBoardSelector.paint(g);
           
            // The first pick gets a filled background with the selector sprite drawn over it.
            if ((selectedItems[0][0] != -9999)) {
                g.setColor(0x618eb8);
                g.fillRect(Defines.BLOCK_SHIFT_X + selectedItems[0][0]*BOARD_SELECTOR_W,Defines.BLOCK_SHIFT_Y+ selectedItems[0][1]*BOARD_SELECTOR_H-BOARD_SELECTOR_H*FIRST_LINE,BOARD_SELECTOR_W,BOARD_SELECTOR_H);
                Resources.sprBoardSelector.setFrame(Resources.iBoardSelectorFrame >> 1);
                Resources.sprBoardSelector.setPosition(Defines.BLOCK_SHIFT_X+selectedItems[0][0]*BOARD_SELECTOR_W,Defines.BLOCK_SHIFT_Y+selectedItems[0][1]*BOARD_SELECTOR_H-BOARD_SELECTOR_H*FIRST_LINE);
                Resources.sprBoardSelector.paint(g);
            }
	}
    }
    
    
    /**
     * Marks the enemy's chosen cell in red. It is shown only during the enemy's turn and only when
     * both coordinates are set.
     */
    private static void paintEnemySelector(Graphics g){
        //paint selected items
	if(bEnemyTurn && iEnemySelectorX!=-1 && iEnemySelectorY!=-1){
            g.setColor(0xff0000);
            g.fillRect(Defines.BLOCK_SHIFT_X+iEnemySelectorX*BOARD_SELECTOR_W,Defines.BLOCK_SHIFT_Y + iEnemySelectorY*BOARD_SELECTOR_H-BOARD_SELECTOR_H*FIRST_LINE,BOARD_SELECTOR_W,BOARD_SELECTOR_H);
            Resources.sprBoardSelector.setFrame(Resources.iBoardSelectorFrame >> 1);
            Resources.sprBoardSelector.setPosition(Defines.BLOCK_SHIFT_X+iEnemySelectorX*BOARD_SELECTOR_W,Defines.BLOCK_SHIFT_Y + iEnemySelectorY*BOARD_SELECTOR_H-BOARD_SELECTOR_H*FIRST_LINE);
            Resources.sprBoardSelector.paint(g);
	}
    }
    
    
    
    
    
    /**
     * Draws nothing when the bottom bar image is not loaded. Otherwise it draws the bar
     * background, the experience fill and its text, skill points, bonus icons, the slot selector
     * and the spell arrow.
     */
    private static void paintGameBottom(Graphics g,int y)	{
        if(Resources.imgBottomGameBar != null){
            int x = ((Defines.WIDTH - Resources.imgBottomGameBar.getWidth())>>1);

            // The clip reaches 2 pixels above the bar so that the edge of the bar image is not
            // cut.
            g.setClip(0,y-2,Defines.WIDTH,Resources.iBottomGameBarH + 2);
            //paint bottom background
            g.setColor(0x2e4d);
            g.fillRect(0,y,Defines.WIDTH,Resources.iBottomGameBarH);
            g.drawImage(Resources.imgBottomGameBar, x,y, 0);
            g.setColor(0x3e6f9c);
            g.fillRect(EXP_BAR_POS_X,EXP_BAR_POS_Y+y,iPercExp,EXP_BAR_HEIGHT);
            sbExperience.setLength(0);
            sbExperience.append(OnePlayer.getPlayerExp()).append(" ").append("/").append(" ").append(OnePlayer.iReturnActualLevelExp());
            // Centres the "experience / needed" text in the bar. For example, width 111, step 6
            // and "500 / 1000" (10 characters) give (111 - 60) >> 1 = 25.
            int iDiffX = (PLAYER_EXP_BAR_WIDTH - Resources.iStepX*sbExperience.length())>>1;
            Resources.drawFont(PLAYER_EXP_BAR_POS_X+iDiffX, PLAYER_EXP_BAR_POS_Y+y, sbExperience.toString(), 0,1, g);
            Resources.drawFont(SKILL_FONT_POS_X + BOTTOM_ARROW_X, SKILL_FONT_POS_Y+y, Integer.toString(OnePlayer.getPlayerSkillPoints()), 0,1, g);
            //paint player attacks
            g.setClip(x ,y,Resources.iBottomGameBarW,Resources.iBottomGameBarH);
            paintPlayerAttacks(g,y);
            paintAttackSelector(g,y);
            paintTriangle(g,y);
        }
        
    }
    
    /**
     * Needs row 0 to hold a real pick, because the stored coordinates index the board. Two cells
     * of the same value never swap. Otherwise the answer is true only for a cell one step up,
     * down, left or right: (3,4) to (4,5) is false.
     */
    private static boolean bPossibleMove(int[][] selectedItems, int iSelectorX1, int iSelectorY1) {
        boolean bisItPossible = false;    
        if(BoardElements.gameBoard[selectedItems[0][0]][selectedItems[0][1]] ==BoardElements.gameBoard[iSelectorX1][iSelectorY1])return bisItPossible;   
        if ((selectedItems[0][0] == iSelectorX1) && ((selectedItems[0][1]-1 == iSelectorY1) || (selectedItems[0][1]+1 == iSelectorY1))) {
            bisItPossible = true;
          
        } else if ((selectedItems[0][1] == iSelectorY1) && ((selectedItems[0][0]-1 == iSelectorX1) ||( selectedItems[0][0]+1 == iSelectorX1))) {
            bisItPossible = true;
        }

        return bisItPossible;
    }
    
    /**
     * Tries the bonus for skill idx (5 or 6). If OnePlayer allows it, the spell level is stored.
     * Spells that need a description start the icon slide. Those that do not, and are enabled, are
     * cast at once. Failure clears the spell flags.
     */
    private static void useBonus(int idx){
        if(OnePlayer.useMagicMove(idx)){
            iSpellLevel = OnePlayer.returnSkillLevel(idx);                     
            if(OnePlayer.isDescriptionNeeded(idx)){
                bUsingSpell = true;
                bStartSpellAnimation = true;
                iSpellIcoInc = 10;
                iSpellIdx = idx;
                // The icon starts from its own slot; spellAnimation slides it to the first slot.
                iSpellPosX = ATTACK_ITEM_X + ((idx-5)*BONUS_SIZE_WIDTH);
            }
            if(!OnePlayer.isDescriptionNeeded(idx) && OnePlayer.isSkillEnabled(idx)){
                useSpell(OnePlayer.iCharacteristic[idx][0]);
            }
            
        }else{
            bUsingSpell = false;
            bStartSpellAnimation = false;
        }
        // Always returns to board mode. spellAnimation switches to spell mode later, once the
        // window has fully opened.
        iIngameMode = INGAME_MODE_BOARD;
    }
    /**
     * Negative steps make spellAnimation shrink the window and then slide the icon back to its
     * slot.
     */
    private static void closeBonusMode(){
        iIngameMode = INGAME_MODE_BOARD;
        bSpellIsActive = false;
        iSpellWinInc = -10;
        iSpellIcoInc = -10;
    }
    
    private static void drawHitPoints(Graphics g) {
        
        // The player's mana and life bubbles are clipped to iBubleHeight minus the cached value,
        // from the top. The enemy's bubbles are clipped to a height equal to the value.
        g.setClip(MANA_POS_X,MANA_POS_Y,Resources.iBubleWidth,(Resources.iBubleHeight - iPlayerMana));
        g.drawImage(Resources.imgHitPointLeft, MANA_POS_X,MANA_POS_Y,Graphics.TOP | Graphics.LEFT);
        g.setClip(MANA_POS_X + Resources.iBubleWidth,MANA_POS_Y,Resources.iBubleWidth,(Resources.iBubleHeight - iPlayerLife));
        g.drawImage(Resources.imgHitPointRight, MANA_POS_X +Resources.iBubleWidth,MANA_POS_Y,Graphics.TOP | Graphics.LEFT);
        
        g.setClip(ENEMY_LIFE_POS_X + Resources.iBubleWidth ,ENEMY_LIFE_POS_Y,Resources.iBubleWidth,(iEnemyLife));
        g.drawImage(Resources.imgHitPointRight, ENEMY_LIFE_POS_X + Resources.iBubleWidth,ENEMY_LIFE_POS_Y,Graphics.TOP | Graphics.LEFT);
        g.setClip(ENEMY_MANA_POS_X,ENEMY_MANA_POS_Y,Resources.iBubleWidth,(iEnemyMana));
        g.drawImage(Resources.imgHitPointLeft, ENEMY_MANA_POS_X,ENEMY_MANA_POS_Y,Graphics.TOP | Graphics.LEFT);
        
        //DRAW TEXTS
        int iStrPosX =   (Resources.iBubleWidth - OnePlayer.getPlayerMana().length()*Resources.iStepX) >> 1;
        Resources.drawFont(PLAYER_MANA_TEXT_POS_X + iStrPosX, PLAYER_MANA_LIFE_TEXT_POS_Y, OnePlayer.getPlayerMana(), 0,0, g);
        iStrPosX =   (Resources.iBubleWidth - OnePlayer.getPlayerLife().length()*Resources.iStepX) >> 1;
        Resources.drawFont(PLAYER_MANA_TEXT_POS_X + Resources.iBubleWidth+iStrPosX, PLAYER_MANA_LIFE_TEXT_POS_Y,OnePlayer.getPlayerLife(), 0,0, g);
        int iStringDiffX =   (Resources.iBubleWidth - Enemies.getEnemyMana().length()*Resources.iStepX) >> 1;
        Resources.drawFont(ENEMY_MANA_TEXT_POS_X + iStringDiffX, PLAYER_MANA_LIFE_TEXT_POS_Y, Enemies.getEnemyMana() , 0,0, g);
        iStringDiffX =   (Resources.iBubleWidth - Enemies.getEnemyLife().length()*Resources.iStepX) >> 1;
        Resources.drawFont(ENEMY_MANA_TEXT_POS_X+ Resources.iBubleWidth+ iStringDiffX, PLAYER_MANA_LIFE_TEXT_POS_Y, Enemies.getEnemyLife(), 0,0, g);
        // Level numbers sit just right of the score plate images, which are drawn after the clip
        // is reset.
        Resources.drawFont(PLAYER_LEVEL_POS_X + Resources.iScoreW+1, PLAYER_LEVEL_POS_Y, Integer.toString(OnePlayer.getLevel()), 0,1, g);
        Resources.drawFont(ENEMY_LEVEL_POS_X + Resources.iScoreW+1, PLAYER_LEVEL_POS_Y, Integer.toString(Enemies.getLevel()), 0,1, g);
        Resources.drawFont(PLAYER_SCORE_POS_X , PLAYER_SCORE_POS_Y, strScore, 1,1, g);
         g.setClip(0,0,Defines.WIDTH,Defines.HEIGHT);
        
        g.drawImage(Resources.imgScore, PLAYER_LEVEL_POS_X, PLAYER_LEVEL_POS_Y, 0);
        g.drawImage(Resources.imgScore, ENEMY_LEVEL_POS_X, PLAYER_LEVEL_POS_Y, 0);
    }
    
     /**
      * Shown only while the bonus bar is open. x is BONUS_SELECTOR_X plus slot times
      * BONUS_SIZE_WIDTH.
      */
     private static void paintAttackSelector(Graphics g,int y){
        if(iIngameMode == INGAME_MODE_BONUS){
           
           Resources.sprSelector.setFrame((iSelectorFrame >> 1)) ;
           Resources.sprSelector.setPosition(BONUS_SELECTOR_X  + iSelectedAttatckItem*BONUS_SIZE_WIDTH,BONUS_SELECTOR_Y + y);
           Resources.sprSelector.paint(g);
        }
     
     }
    
    /**
     * For each slot it draws the shadowed icon. The lit icon goes over it when the skill is
     * enabled and affordable. While a spell is in use, the lit icon is drawn at the sliding
     * position iSpellPosX instead.
     */
    private static void paintPlayerAttacks(Graphics g,int y){
       
        int itmX = 0;
        for(int i = 0;i < 2;i++){
            itmX = ATTACK_ITEM_X + BONUS_SIZE_WIDTH*i;
            if(!bUsingSpell){
                
                Resources.sprShadowedIcons.setFrame(OnePlayer.iCharacteristic[i+5][0]);
                Resources.sprShadowedIcons.setPosition(itmX,ATTACK_ITEM_Y + y);
                Resources.sprShadowedIcons.paint(g);
            }
            if(OnePlayer.isSkillEnabled(i+5)){
                if(!bUsingSpell && OnePlayer.returnCostForSkill(i+5) <= OnePlayer.getPlayerMn()){
                    Resources.sprAttackIcons.setFrame(OnePlayer.iCharacteristic[i+5][0]);
                    Resources.sprAttackIcons.setPosition(itmX,ATTACK_ITEM_Y + y);
                    Resources.sprAttackIcons.paint(g);
                }
                if(bUsingSpell){
                    Resources.sprAttackIcons.setFrame(OnePlayer.iCharacteristic[i+5][0]);
                    Resources.sprAttackIcons.setPosition(iSpellPosX,ATTACK_ITEM_Y + y);
                    Resources.sprAttackIcons.paint(g);
                }
                
            }
            if(bStartFrameAnimation)Resources.paintSpellWindow(ATTACK_ITEM_X + BONUS_SIZE_WIDTH -2,ATTACK_ITEM_Y -2 + y,iSpellWindowsW,g);
            if(bSpellIsActive){
                sb.setLength(0);
                sb.append(iSpellLevel).append(" ").append(X.texts.getHashedString("ROCK"));
                int posy = ((Resources.iBottomGameBarH - Fonts.iFontHeight)>>1);
                Fonts.drawStr(sb.toString(),(Defines.WIDTH - Fonts.strWidth(sb.toString(),0))>>1, Defines.HEIGHT - Resources.iBottomGameBarH + posy, 0, g);
                
            }
        }
        
    }
    
    /**
     * Runs the spell presentation as two phases that hand over to each other. The icon slides to
     * the first slot, then the window opens. After closeBonusMode, the window shrinks and then the
     * icon slides back.
     */
    private static void spellAnimation(){
        //summon frame
        if(bStartFrameAnimation){
            iSpellWindowsW += iSpellWinInc;
            // The window opens in steps of 10 up to three slot widths minus 3. At a width of 24
            // that is 69, reached in 7 updates (70 is capped). Spell mode starts at that moment.
            if(iSpellWindowsW > BONUS_SIZE_WIDTH*3 - 3){
                bSpellIsActive = true;
                iSpellWindowsW = BONUS_SIZE_WIDTH*3 - 3;
                iIngameMode = INGAME_MODE_SPELL;
            }
            // Reached only after closeBonusMode makes the step negative. Once the window is gone,
            // the icon slides back.
            if(iSpellWindowsW <=0){
                iSpellWinInc = 10;
                bStartFrameAnimation = false;
                bStartSpellAnimation = true;
            }
        }
        //animate icon
        if(bStartSpellAnimation){
            // Subtracts the step, so +10 moves the icon left and -10 (after closeBonusMode) moves
            // it right.
            iSpellPosX +=-iSpellIcoInc;
            // With ATTACK_ITEM_X 63 and slot width 24, slot 1 starts at 87 and goes 77, 67, 57,
            // which is capped to 63. For slot 0 both checks hold in the first update, so
            // bUsingSpell clears as the window starts.
            if(iSpellPosX<= ATTACK_ITEM_X){
                bStartSpellAnimation = false;
                iSpellPosX = ATTACK_ITEM_X;
                bStartFrameAnimation = true;
            }
            if(iSpellPosX>= ATTACK_ITEM_X+((iSpellIdx-5)*BONUS_SIZE_WIDTH)){
                iSpellPosX = ATTACK_ITEM_X+((iSpellIdx-5)*BONUS_SIZE_WIDTH);
                bStartSpellAnimation = false;
                bUsingSpell = false;
                iSpellIcoInc = 10;
            }
        }
    }
    
        /**
         * A turn changes only when the board, the enemy and the player are all idle. A
         * forced skip (timer expiry or a spell) wins over the normal path and does not need an
         * action to have been performed.
         */
        static final void switchRole() {
            int iBoard = BoardElements.getActualStatus();
            int iEnemy = Enemies.getState();
            int iPlayer = OnePlayer.getState();
            if((iBoard == BoardElements.STATUS_READY) && (iEnemy == Enemies.ENEMY_ACTION_DONE) && (iPlayer == OnePlayer.PLAYER_READY)) {
                if(bSkipEnforce){
                    bSkipEnforce = false;
                    changeRole();
                }
                else if (getState() == STATUS_ACTION_PERFORMED) {
                    // Setting WAITING first lets changeRole set PERFORMING for a new enemy turn.
                    setState(STATUS_WAITING_FOR_ACTION);
                    changeRole();
                    
                }
        }
    }


    /**
     * Hands the turn to the other side or grants an extra turn. It updates the per-turn board
     * flags, resets the enemy's wait, shows the turn message with a sound, and runs the sponsor
     * countdown and the time rules.
     */
    static final void changeRole() {
        
        // When the enemy's turn ends, the player's locked item and spells are released.
        if (bEnemyTurn) {
            BoardElements.unlockItem();
            OnePlayer.unlockSpells();
        }
          
        BoardElements.enemyCanUseSpell();
        BoardElements.iTurnCounter = 0;
        // An extra turn keeps the current roles. BoardElements.iTurnCounter becomes 1 and enemy
        // spells are blocked for this turn.
        if (BoardElements.bTurnAgain) {
            BoardElements.bTurnAgain = false;
            BoardElements.iTurnCounter = 1;
            BoardElements.canTurn();
            BoardElements.enemyCantUseSpell();
            BoardElements.showMessage("EXTRA_TURN");
            X.soundManager.Play(X.SOUND_CLING_ID, 1);
        }else{
            BoardElements.canTurn();
            bEnemyTurn =!bEnemyTurn;
            bPlayerTurn = !bPlayerTurn;
            // Before the first pick, the flip above is undone and the player keeps the turn.
            if(bFirstRun){
                 bFirstRun = false;
                 bEnemyTurn =false;
                 bPlayerTurn = true;
                 BoardElements.showMessage("YOUR_TURN");
                 X.soundManager.Play(X.SOUND_CLING_ID, 1);
            }
            // A new enemy turn starts its wait from 0, and the enemy highlight is hidden.
            iTimeWait = 0;
            iEnemySelectorX = -1;
            iEnemySelectorY = -1;
            // A pending next-turn effect keeps the turn with the player and uses the effect up.
            if (OnePlayer.isNextTurnEnabled()) {
                bEnemyTurn =false;
                bPlayerTurn = true;   
                OnePlayer.updateNextTurn();
            }
            // The enemy turn counts as a running action. switchRole can hand back only after
            // updateEnemiesStats reports ENEMY_ACTION_DONE.
            if (bEnemyTurn) {
                setState(STATUS_ACTION_IS_PERFORMING);    
            }
            
            if (bEnemyTurn) {
                BoardElements.showMessage("ENEMY_TURN");
                X.soundManager.Play(X.SOUND_CLING_ID, 1);
                InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID",false,false);
            }
           
            if (bPlayerTurn) {
                // On every tenth player turn, a sponsor pause of 5900 starts: 118 updates, with
                // the banner counting from 6.
                if(iPlayerTurnCounter > 0 ){
                     iPlayerTurnCounter --;
                    if(iPlayerTurnCounter ==0){
                        iPlayerTurnCounter = 10;
                        iAdvertisementTimeout = 5900;
                    }
                }
                BoardElements.showMessage("YOUR_TURN");
                X.soundManager.Play(X.SOUND_CLING_ID, 1);
                InlogicMidletActivity.hideAdMob();
            }
            
        }
        // Last, so that BERSERK is not overwritten by the turn messages above.
        checkTimeConditions();
    }
    
    /**
     * Every iTimeTrashold role changes, the turn length drops by 5. With 20: 25 s at change 20, 20
     * s at 40, 15 s at 60, and 10 s at 80, the first time the floor is reached (no berserk yet).
     * At 100 it is clamped at 10 again and berserk starts for both sides.
     */
    static final void checkTimeConditions() {
         iTurnCounter++;
        
        if (iTurnCounter % iTimeTrashold == 0) {
            iTurnActTime -= 5;
            if (iTurnActTime <= 10) {
                    iTurnActTime = 10;
                if (iBerserkCnt >= 1) {
                    OnePlayer.startBerserkMode();
                    Enemies.startBerserkMode();
                    BoardElements.showMessage("BERSERK");
                }   
                iBerserkCnt++;
            }
        }
        // Every role change refills the clock to the current full length.
        iTurnTime = iTurnActTime;
    }
    
    /**
     * Ends the battle once either side is dead. It waits until the board, enemy and player are
     * idle, so the last animation finishes first. gameOver changes mode, so update stops calling
     * this.
     */
    final void checkLevelDone() {
         int iBoard = BoardElements.getActualStatus();
         int iEnemy = Enemies.getState();
         int iPlayer = OnePlayer.getState();
         if (iBoard == BoardElements.STATUS_READY && iEnemy == Enemies.ENEMY_ACTION_DONE && iPlayer == OnePlayer.PLAYER_READY) {
             if (OnePlayer.isDead() || Enemies.isDead()) {
                bEnemyIsDefeated = false;
                this.bEnemyIsDefeated = Enemies.isDead();
                gameOver(OnePlayer.isDead());
           }
        }
   }
    
    /**
     * Completes a drag on the board. The cursor moves one cell from the pressed cell toward the
     * release cell along the longer axis and stays in 0..7 and 1..8. Equal distances move nothing.
     * A fire press then follows if a first pick exists.
     */
    public void pointerReleased(int x, int y) {
        if(bPlayerTurn){
            switch(mode) {
                case MODE_PLAYING: 
                    if(iAdvertisementTimeout <= 0 && iIngameMode == INGAME_MODE_BOARD && BoardElements.getActualStatus() == BoardElements.STATUS_READY){
                        int iSelectorX1 = 0 + (x - Defines.BLOCK_SHIFT_X)/BOARD_SELECTOR_W ;
                        // The +1 matches the 1-based rows used by the cursor.
                        int iSelectorY1 = 1 + (y - Defines.BLOCK_SHIFT_Y)/BOARD_SELECTOR_H;

                        if ((iSelectorX != iSelectorX1) || (iSelectorY != iSelectorY1)) {
                            int iOffsetX = iSelectorX1 - iSelectorX;
                            int iOffsetY = iSelectorY1 - iSelectorY;
                            if (Math.abs(iOffsetX) > Math.abs(iOffsetY)) {
                                if (iOffsetX > 0) iSelectorX++;
                                if (iOffsetX < 0) iSelectorX--;

                                if (iSelectorX < 0) iSelectorX = 0;
                                if (iSelectorX > 7) iSelectorX = 7;
                            }
                            if (Math.abs(iOffsetX) < Math.abs(iOffsetY)) {
                                if (iOffsetY > 0) iSelectorY++;
                                if (iOffsetY < 0) iSelectorY--;

                                if (iSelectorY < 1) iSelectorY = 1;
                                if (iSelectorY > 8) iSelectorY = 8;
                            }            
                        }

                        // A press on (3,4) released over (5,4) moves the cursor to (4,4) and
                        // fires, trying that swap. A release on the pressed cell leaves the cursor
                        // there, and the fire clears the pick.
                        if (selectedItems[0][0] != -9999 && selectedItems[0][1] != -9999) {
                        	Keys.key_fn1 = false;
                            Keys.key_fn2 = false;
	                        Keys.key_fire = true;
	                        keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                        }
                    }
		break;
            }
        }
    }

    /**
     * Maps taps to key actions by screen area and iIngameMode, then calls keyPressed with the
     * matching Keys flags set. In board mode, taps above the board pause, taps on the board pick,
     * and taps below it open the bonus bar.
     */
    public void pointerPressed(int x, int y) {
        switch(mode){
            case MODE_PLAYING:
                if(iAdvertisementTimeout <=0){
                    if(iIngameMode == INGAME_MODE_BOARD ){
                        if(y < Defines.BLOCK_SHIFT_Y && y > 0 ){
                            Keys.key_fire = false;
                            Keys.key_fn1 = false;
                            Keys.key_fn2 = true;
			    keyPressed(Keys.iRightKey);
                        }
                        // A tap inside the board moves the cursor to that cell. On the player's
                        // turn, it clears the first pick and fires, so the tapped cell becomes the
                        // new first pick.
                        if( x > Defines.BLOCK_SHIFT_X && x < (Defines.BLOCK_SHIFT_X + (BOARD_SELECTOR_W*8)) && y > Defines.BLOCK_SHIFT_Y && y < (Defines.BLOCK_SHIFT_Y + (BOARD_SELECTOR_H*8)) && BoardElements.getActualStatus() == BoardElements.STATUS_READY){

                            iSelectorX = 0 + (x - Defines.BLOCK_SHIFT_X)/BOARD_SELECTOR_W ;
                            iSelectorY = 1 + (y - Defines.BLOCK_SHIFT_Y)/BOARD_SELECTOR_H;
                            if(bPlayerTurn){
                             iOldPosX = iSelectorX;
                            iOldPosY = iSelectorY;
                            selectedItems[0][0] = -9999;
                            selectedItems[0][1] = -9999;
                                Keys.key_fn1 = false;
                                Keys.key_fn2 = false;
                                Keys.key_fire = true;
                                keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                            }
                        }
                        // Any tap below the board toggles the bonus bar and forgets a
                        // half-selected slot.
                        if(y > Defines.BLOCK_SHIFT_Y + (BOARD_SELECTOR_H*8)){
                                Keys.key_fire = false;
                                Keys.key_fn1 = true;
                                Keys.key_fn2 = false;
                                keyPressed(Keys.iLeftKey);
                            iSpellSelected = -1;
                        }
                    }else if(iIngameMode == INGAME_MODE_BONUS){
                        // In bonus mode, a tap above the bar closes it. On a slot, the first tap
                        // selects it and a second tap on the same slot fires it.
                        if(y < Defines.BLOCK_SHIFT_Y + (BOARD_SELECTOR_H*8)){
                                Keys.key_fire = false;
                                Keys.key_fn1 = true;
                                Keys.key_fn2 = false;
                                keyPressed(Keys.iLeftKey);
                        }else{
                            if(x > ATTACK_ITEM_X && x < (ATTACK_ITEM_X + BONUS_SIZE_WIDTH)){
                                    iSelectedAttatckItem = 0;
                                    if(iSpellSelected == iSelectedAttatckItem){
                                            Keys.key_fn1 = false;
                                            Keys.key_fn2 = false;
                                            Keys.key_fire = true;
                                            keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                                    }else{
                                         iSpellSelected = iSelectedAttatckItem;
                                    }
                            }else  if(x > (ATTACK_ITEM_X+BONUS_SIZE_WIDTH) && x < (ATTACK_ITEM_X + BONUS_SIZE_WIDTH*2)){
                                 iSelectedAttatckItem = 1;
                                  if(iSpellSelected == iSelectedAttatckItem){
                                    Keys.key_fn1 = false;
                                    Keys.key_fn2 = false;
                                    Keys.key_fire = true;
                                    keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                                  }else{
                                     iSpellSelected = iSelectedAttatckItem;
                                  }
                            }
                        }
                    }else  if(iIngameMode == INGAME_MODE_SPELL){
                        // In spell mode, taps below the board are ignored. A spell fires on a
                        // second tap of the same cell, and the first tap only aims it.
                        if(y > Defines.BLOCK_SHIFT_Y + (BOARD_SELECTOR_H*8))break;
                        iSelectorX = 0 + (x - Defines.BLOCK_SHIFT_X)/BOARD_SELECTOR_W ;
                        iSelectorY = 1 + (y - Defines.BLOCK_SHIFT_Y)/BOARD_SELECTOR_H;
                        if(iOldPosX== iSelectorX && iOldPosY == iSelectorY){
                                Keys.key_fn1 = false;
                                Keys.key_fn2 = false;
                                Keys.key_fire = true;
                                keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
                        }
                        iOldPosX= iSelectorX;
                        iOldPosY = iSelectorY;
                    }
                }
            break;
            // Any tap on the game-over screen acts as a fire press.
            case MODE_GAME_OVER:
            	 Keys.key_fire = true;
                 keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
            break;
                
            case MODE_GAME_PAUSE:
                // In the pause menu, a tap highlights the item under it. Resources.enterMenuItem
                // decides whether this tap also confirms it through keyReleased.
                if(Resources.isInMenu(x, y)) {
                    iSelectedMenuItem = Resources.iReturnSelectedItemMenu(x, y);
                    canvas.repaint();
                    if (Resources.enterMenuItem(iSelectedMenuItem)) {
                        Keys.key_fire = true;
                        keyReleased(KeyEvent.KEYCODE_DPAD_CENTER);
                    }
                }
            break;
        }
    }
    private boolean isInMenuBtn(int pointerX, int pointerY) {
        return false;
    }
    private boolean robotMovement(int x, int y, boolean left) {
        return false;
    }
    public static void setState(int status) {
          iActualAction = status;
    }
    public static int getState() {
        return iActualAction;
    }
    /**
     * Promotes a running action to performed once the board is READY again. switchRole waits for
     * that step.
     */
    public static void checkActualStatus() {
        if (iActualAction == STATUS_ACTION_IS_PERFORMING && BoardElements.getActualStatus() == BoardElements.STATUS_READY) {
            setState(STATUS_ACTION_PERFORMED);
        }
    }
    /**
     * Casts a spell by its id from OnePlayer.iCharacteristic, with its effect scaled by
     * iSpellLevel. Every cast locks spells until the enemy's turn ends. Ids 3, 4 and 6 force a
     * role change. Ids 1, 2 and 5 leave the turn with the player.
     */
    public static void useSpell(int idx) {
       OnePlayer.lockSpells();
       if(idx == 1){
           bFirstRun = false;
       // Id 1 locks the cell under the cursor. Each cast uses one level and the bar closes at 0,
       // so a level-2 spell allows two casts.
       BoardElements.lockItem(iSelectorX,iSelectorY);
       iSpellLevel --;
         if(iSpellLevel <= 0){
                closeBonusMode();
           }
       }
       if(idx == 2){
           bFirstRun = false;
           // Id 2 deletes the cell under the cursor, with the same per-level count of uses.
           BoardElements.deleteItem(iSelectorX,iSelectorY);
           iSpellLevel --;
           if(iSpellLevel <= 0){
                closeBonusMode();
           }
       }
       if(idx == 3){
           bFirstRun = false;
            // Levels 1, 2 and 3 give an attack of 3, 4 or 5. Other levels set no attack count.
            if (iSpellLevel == 1) OnePlayer.setPlayerNbAttack(3);
            else if (iSpellLevel == 2) OnePlayer.setPlayerNbAttack(4);
            else if (iSpellLevel == 3) OnePlayer.setPlayerNbAttack(5);

           bSkipEnforce = true;
           OnePlayer.setPlayerStatus(OnePlayer.STATUS_ATTACKING);
            closeBonusMode();
       }
       if(idx == 4){
           bFirstRun = false;
           // Every level creates a shield. Level 2 also weakens the enemy's shield, and level 3
           // takes it.
           if (iSpellLevel == 1) {
               OnePlayer.createShield();
           }
           if (iSpellLevel == 2) {
               OnePlayer.createShield();
               Enemies.decreaseShield();
           }
           if (iSpellLevel == 3) {
               OnePlayer.createShield();
               Enemies.stoleShield();
           }
           bSkipEnforce = true;
           closeBonusMode();
       }
       if(idx == 5){
           bFirstRun = false;
           OnePlayer.createAttackAndHeal();
           closeBonusMode();
       }
       if(idx == 6){
           bFirstRun = false;
           BoardElements.deleteAllAttack();
           if (iSpellLevel == 1) OnePlayer.setPlayerNbAttack(3);
            else if (iSpellLevel == 2) OnePlayer.setPlayerNbAttack(4);
            else if (iSpellLevel == 3) OnePlayer.setPlayerNbAttack(5);
           
           OnePlayer.setPlayerStatus(OnePlayer.STATUS_ATTACKING);
           bSkipEnforce = true;
           closeBonusMode();
       }
    }
    /**
     * Restarts the turn count and sets a 30-second turn. The threshold comes from the level of
     * skill 4. A level outside 0 to 3 keeps the previous threshold.
     */
    public static void updateTimer() {
        iTurnCounter = 0;
        iTurnActTime = 30;
        iTurnTime = 30;
        int lvl =OnePlayer.returnSkillLevel(4); 
        if (lvl == 0) iTimeTrashold = 20;
        if (lvl == 1) iTimeTrashold = 25;
        if (lvl == 2) iTimeTrashold = 30;
        if (lvl == 3) iTimeTrashold = 35;
    }
    /**
     * Counts calls. On the 15th call it returns true and restarts at 0, but only while
     * bAnimationTurn is false; otherwise the count keeps rising until it clears.
     */
    public static boolean enemyAIisWaiting() {
        boolean bEnemyWaiting = false;
        
        iTimeWait++;
        if (iTimeWait >= 15 && bAnimationTurn == false) {
            iTimeWait = 0;
            bEnemyWaiting = true;
        }
            
        return bEnemyWaiting;
    }
    /**
     * Pads the score to seven digits; each test overrides the one before. 345 becomes "0000" +
     * "345" = "0000345". Scores of 10,000,000 or more get no padding.
     */
    public static void prepareScore() {
        int playerScore = OnePlayer.getScore();
        String str = "";
        sbScore.setLength(0);
        if (playerScore < 10000000) str = "";
        if (playerScore < 1000000) str = "0";
        if (playerScore < 100000) str = "00";
        if (playerScore < 10000) str = "000";
        if (playerScore < 1000) str = "0000";
        if (playerScore < 100) str = "00000";
        if (playerScore < 10) str = "000000";
        
        sbScore.append(str);
        sbScore.append(playerScore);
        strScore = sbScore.toString();
    }
    /**
     * For 14 updates the wood background is shifted by random offsets from Common.getRandomInt(2).
     * On the 15th, Enemies ends the quake and the counter restarts.
     */
    public static void earthquake(){
        iEarthQuakeCnt ++;
        if(iEarthQuakeCnt <15){
            iEarthQuakeX  = Common.getRandomInt(2);
            iEarthQuakeY  = Common.getRandomInt(2) ;
            
        }else{
           
            Enemies.endEarthQuake();
            iEarthQuakeCnt = 0;
        }
        
    }
   
}
