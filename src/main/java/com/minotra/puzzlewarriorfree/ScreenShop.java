/*
 * Runs the shop screen where the player spends points on seven skills. Rows 0–3 are basic
 * characteristics paid from level points, and rows 4–6 are book skills paid from skill points,
 * with prices in iSpellCosts. prepareGraphics fills static layout coordinates for a few exact
 * screen sizes, and the paint methods place every sprite and string from those values. update
 * loads the shop resources on the first tick, then only animates the selector and repaints. Key
 * and touch input both go through keyPressed, which reads the Keys flags to move the static
 * selector row, buy the selected skill, or save or reload the player before handing control to a
 * new ScreenMap.
 */
package com.minotra.puzzlewarriorfree;

import android.view.KeyEvent;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenShop implements IScreen {

    /**
     * Layout coordinates and sizes in pixels, all assigned by prepareGraphics for the current
     * screen size. For a size it does not list they stay zero, or keep the values from an earlier
     * call.
     */
    static int SKILL_POS_X;
    static int SKILL_POS_Y;
    static int SKILL_HEIGHT;
    static int LEVEL_POS_X;
    static int LEVEL_POS_Y;
    static int NAME_POS_X;
    static int NAME_POS_Y;
    static int SHIELD_POS_X;
    static int SHIELD_POS_Y;
    static int STRENGTH_POS_X;
    static int STRENGTH_POS_Y;
    static int STRENGTH_WIDTH;
    static int PLAYER_STATS_Y;
    static int PLAYER_LIFE_X;
    static int PLAYER_MANA_X;
    static int SKILL_FONT_POS_X;
    static int SKILL_FONT_POS_Y;
    static int LVL_FONT_POS_X;
    static int LVL_FONT_POS_Y;
    static int BOOK_HIGHLIGHT_X;
    static int BOOK_HIGHLIGHT_Y;
    static int EXP_HIGHLIGHT_X;
    static int EXP_HIGHLIGHT_Y;
    static int PLUS_POS_Y;
    static int PLUS_POS_X;
    static int PLAYER_POS_Y;
    static int PLAYER_POS_X;
    static int SKILL_LEVEL_W;
    static int SKILL_LEVEL_H;
    static int WINDOW_POS_Y;

    /**
     * Selector state is static, so the highlighted row survives when a new ScreenShop is created
     * for a later visit; iSelectorY is the highlighted skill row, 0 to 6.
     */
    public static int iSelectorX;
    public static int iSelectorY;
    /**
     * update cycles this counter through 0..7, and paintSkills halves it, so each of the four
     * selector frames shows for two ticks.
     */
    public static int iSelectorFrame;
    public static int iMaxX;
    /**
     * Row count for keyboard wrapping: moving up from row 0 goes to iMaxY - 1, and moving down
     * from that row goes back to 0.
     */
    public static int iMaxY;
    /**
     * Row of the last touch on the skill list. The value -1 means no touch yet, so the first tap
     * can only select and never buys.
     */
    public static int iOldPosY;

    private static int iActualShopMode;
    /**
     * Price of each of the seven rows, indexed like iCharacteristic: rows 0–3 cost 1 level point
     * and rows 4–6 cost 15 skill points.
     */
    public static int[] iSpellCosts;

    /**
     * X positions of the two panel images; update sets the right one to the left image's width, so
     * the panels sit side by side.
     */
    static int   iLeftSideX;
    static int   iRightSideX;

    /*Shop modes: update skills, sell items, buy items*/
    static final int MODE_UPDATE_SKILLS = 0;
    static final int MODE_SELL_ITEMS    = 1;
    static final int MODE_BUY_ITEMS     = 2;
    
    /**
     * Values for the instance field mode. The constructor stores MODE_UPDATE_SKILLS, which is 0
     * like MODE_LOADING_RES, so a new screen starts by loading resources.
     */
    final int MODE_LOADING_RES = 0;
    final int MODE_SHOP        = 1;
    
    int mode;

    /**
     * Reused for the experience text on every frame, so painting does not build a new buffer each
     * time.
     */
    private StringBuffer sbExp = new StringBuffer();
    
	Canvas canvas;

    /**
     * Runs once per class load, not per instance, so these defaults apply only to the first shop
     * shown; later shops reuse whatever values earlier ones left.
     */
    static
    {
        iSelectorX                = 0;
        iSelectorY                = 0;
        iSelectorFrame            = 0;
        iActualShopMode           = MODE_UPDATE_SKILLS;
        iMaxX                     = 0;
        iMaxY                     = 7;
        iOldPosY                  = -1;
        iSpellCosts               = new int[]{
            1, 1, 1, 1, 15, 15, 15};
        iLeftSideX = 0;
        iRightSideX = 0;
    }

    /**
     * Keeps the canvas that update repaints and that the next ScreenMap is built on.
     */
    ScreenShop(Canvas canvas) {
    	this.canvas = canvas;
        mode = MODE_UPDATE_SKILLS;
    }

    /*Proper graphics preparation*/
    public static void prepareGraphics(int w,int h) {
    	// Only exact width and height pairs are handled, and each block assigns the whole layout
    	// for its size. Several sizes share the same numbers and differ only in WINDOW_POS_Y or
    	// the font row.
    	if (w == 176 && h == 220) {
            SKILL_POS_X         = 7;
            SKILL_POS_Y         = 25;
            LEVEL_POS_X         = 8;
            LEVEL_POS_Y         = 22;
            SKILL_HEIGHT        = 3;
            NAME_POS_X          = 8;
            NAME_POS_Y          = 11;
            STRENGTH_WIDTH      = 26;
            STRENGTH_POS_X      = 59;
            STRENGTH_POS_Y      = 104;
            SHIELD_POS_X        = 59;
            SHIELD_POS_Y        = 78;
            PLAYER_STATS_Y      = 24;
            PLAYER_LIFE_X       = 60;
            PLAYER_MANA_X       = 75;
            SKILL_FONT_POS_X    = 152;
            SKILL_FONT_POS_Y    = 11;
            LVL_FONT_POS_X      = 113;
            LVL_FONT_POS_Y      = 11;
            BOOK_HIGHLIGHT_X    = 131;
            BOOK_HIGHLIGHT_Y    = 1;
            EXP_HIGHLIGHT_X     = 89;
            EXP_HIGHLIGHT_Y     = 2;
            PLUS_POS_Y          = 0;
            PLUS_POS_X          = 17;
            PLAYER_POS_Y        = 65;
            PLAYER_POS_X        = 15;
            SKILL_LEVEL_W       = 59;
            SKILL_LEVEL_H       = 7;
            WINDOW_POS_Y  = 5;
    	}

        if (w == 240 && h == 320) {
            SKILL_POS_X         = 6;
            SKILL_POS_Y         = 33;
            SKILL_HEIGHT        = 6;
            LEVEL_POS_X         = 11;
            LEVEL_POS_Y         = 30;
            NAME_POS_X          = 11;
            NAME_POS_Y          = 15;
            SHIELD_POS_X        = 82;
            SHIELD_POS_Y        = 102;
            STRENGTH_POS_X      = 82;
            STRENGTH_POS_Y      = 138;
            STRENGTH_WIDTH      = 37;
            PLAYER_STATS_Y      = 32;
            PLAYER_LIFE_X       = 80;
            PLAYER_MANA_X       = 97;
            SKILL_FONT_POS_X    = 212;
            SKILL_FONT_POS_Y    = 14;
            LVL_FONT_POS_X      = 160;
            LVL_FONT_POS_Y      = 14;
            BOOK_HIGHLIGHT_X    = 179;
            BOOK_HIGHLIGHT_Y    = 1;
            EXP_HIGHLIGHT_X     = 123;
            EXP_HIGHLIGHT_Y     = 2;
            PLUS_POS_Y          = 0;
            PLUS_POS_X          = 22;
            PLAYER_POS_Y        = 80;
            PLAYER_POS_X        = 15;
            SKILL_LEVEL_W       = 57;
            SKILL_LEVEL_H       = 5;
            WINDOW_POS_Y  = 10;
    	}
    	
    	if (w == 240 && h == 400) {
    	    SKILL_POS_X         = 6;
    	    SKILL_POS_Y         = 33;
    	    SKILL_HEIGHT        = 6;
    	    LEVEL_POS_X         = 11;
    	    LEVEL_POS_Y         = 30;
    	    NAME_POS_X          = 11;
    	    NAME_POS_Y          = 15;
    	    SHIELD_POS_X        = 82;
    	    SHIELD_POS_Y        = 102;
    	    STRENGTH_POS_X      = 82;
    	    STRENGTH_POS_Y      = 138;
    	    STRENGTH_WIDTH      = 37;
    	    PLAYER_STATS_Y      = 32;
    	    PLAYER_LIFE_X       = 80;
    	    PLAYER_MANA_X       = 97;
    	    SKILL_FONT_POS_X    = 212;
    	    SKILL_FONT_POS_Y    = 14;
    	    LVL_FONT_POS_X      = 160;
    	    LVL_FONT_POS_Y      = 14;
    	    BOOK_HIGHLIGHT_X    = 179;
    	    BOOK_HIGHLIGHT_Y    = 1;
    	    EXP_HIGHLIGHT_X     = 123;
    	    EXP_HIGHLIGHT_Y     = 2;
    	    PLUS_POS_Y          = 0;
    	    PLUS_POS_X          = 22;
    	    PLAYER_POS_Y        = 80;
    	    PLAYER_POS_X        = 15;
    	    SKILL_LEVEL_W       = 57;
    	    SKILL_LEVEL_H       = 5;
    	    WINDOW_POS_Y  = 10;
    	}
    	
        // In landscape SKILL_POS_X is negative. paint adds it to WIDTH minus the right panel's
        // width, so the skill column starts 58 pixels left of that panel's left edge.
        if (w == 320 && h == 240) {
            NAME_POS_X     = 70;
            NAME_POS_Y     = 10;
            LEVEL_POS_X    = 70;
            LEVEL_POS_Y    = 23;
            STRENGTH_WIDTH = 26;
            STRENGTH_POS_X = 131;
            STRENGTH_POS_Y = 108;
            SHIELD_POS_X   = 131;
            SHIELD_POS_Y   = 80;
            PLAYER_STATS_Y = 24;
            PLAYER_LIFE_X  = 125;
            PLAYER_MANA_X  = 140;
            SKILL_POS_X    = -58;
            SKILL_POS_Y    = 26;
            SKILL_HEIGHT   = 3;
            PLUS_POS_Y     = 0;
            PLUS_POS_X     = 17;
            SKILL_FONT_POS_X = 230;
            SKILL_FONT_POS_Y = 10;
            LVL_FONT_POS_X   = 185;
            LVL_FONT_POS_Y   = 10;
            BOOK_HIGHLIGHT_X = 206;
            BOOK_HIGHLIGHT_Y = 1;
            EXP_HIGHLIGHT_X  = 161;
            EXP_HIGHLIGHT_Y  = 1;
            PLAYER_POS_Y     = 65;
            PLAYER_POS_X     = 87;
            SKILL_LEVEL_W    = 45;
            SKILL_LEVEL_H    = 6;
            WINDOW_POS_Y  = 5;
        }

        if (w == 320 && h == 480) {
            SKILL_POS_X      = 13;
            SKILL_POS_Y      = 93;
            SKILL_HEIGHT     = 8;
            LEVEL_POS_X      = 16;
            LEVEL_POS_Y      = 88;
            NAME_POS_X       = 16;
            NAME_POS_Y       = 65;
            SHIELD_POS_X     = 111;
            SHIELD_POS_Y     = 183;
            STRENGTH_POS_X   = 111;
            STRENGTH_POS_Y   = 232;
            STRENGTH_WIDTH   = 45;
            PLAYER_STATS_Y   = 90;
            PLAYER_LIFE_X    = 105;
            PLAYER_MANA_X    = 133;
            SKILL_FONT_POS_X = 280;
            SKILL_FONT_POS_Y = 66;
            LVL_FONT_POS_X   = 210;
            LVL_FONT_POS_Y   = 66;
            BOOK_HIGHLIGHT_X = 244;
            BOOK_HIGHLIGHT_Y = 50;
            EXP_HIGHLIGHT_X  = 170;
            EXP_HIGHLIGHT_Y  = 50;
            PLUS_POS_Y       = 2;
            PLUS_POS_X       = 28;
            PLAYER_POS_Y     = 150;
            PLAYER_POS_X     = 15;
            SKILL_LEVEL_W    = 76;
            SKILL_LEVEL_H    = 10;
            WINDOW_POS_Y  = 10;
        }

        if (w == 360 && h == 640) {
            SKILL_POS_X      = 16;
            SKILL_POS_Y      = 105;
            SKILL_HEIGHT     = 11;
            LEVEL_POS_X      = 20;
            LEVEL_POS_Y      = 98;
            NAME_POS_X       = 19;
            NAME_POS_Y       = 75;
            SHIELD_POS_X     = 125;
            SHIELD_POS_Y     = 205;
            STRENGTH_POS_X   = 125;
            STRENGTH_POS_Y   = 260;
            STRENGTH_WIDTH   = 51;
            PLAYER_STATS_Y   = 100;
            PLAYER_LIFE_X    = 153;
            PLAYER_MANA_X    = 118;
            SKILL_FONT_POS_X = 240;
            SKILL_FONT_POS_Y = 73;
            LVL_FONT_POS_X   = 320;
            LVL_FONT_POS_Y   = 73;
            BOOK_HIGHLIGHT_X = 193;
            BOOK_HIGHLIGHT_Y = 56;
            EXP_HIGHLIGHT_X  = 271;
            EXP_HIGHLIGHT_Y  = 56;
            PLUS_POS_Y       = 3;
            PLUS_POS_X       = 32;
            PLAYER_POS_Y     = 170;
            PLAYER_POS_X     = 20;
            SKILL_LEVEL_W    = 86;
            SKILL_LEVEL_H    = 5;
            WINDOW_POS_Y  = 55;
        }

        if (w == 480 && h == 640) {
            SKILL_POS_X      = 24;
            SKILL_POS_Y      = 140;
            SKILL_HEIGHT     = 15;
            LEVEL_POS_X      = 27;
            LEVEL_POS_Y      = 132;
            NAME_POS_X       = 26;
            NAME_POS_Y       = 98;
            SHIELD_POS_X     = 166;
            SHIELD_POS_Y     = 273;
            STRENGTH_POS_X   = 166;
            STRENGTH_POS_Y   = 347;
            STRENGTH_WIDTH   = 69;
            PLAYER_STATS_Y   = 136;
            PLAYER_LIFE_X    = 157;
            PLAYER_MANA_X    = 190;
            SKILL_FONT_POS_X = 420;
            SKILL_FONT_POS_Y = 100;
            LVL_FONT_POS_X   = 320;
            LVL_FONT_POS_Y   = 100;
            BOOK_HIGHLIGHT_X = 362;
            BOOK_HIGHLIGHT_Y = 75;
            EXP_HIGHLIGHT_X  = 252;
            EXP_HIGHLIGHT_Y  = 74;
            PLUS_POS_Y       = 5;
            PLUS_POS_X       = 41;
            PLAYER_POS_Y     = 230;
            PLAYER_POS_X     = 20;
            SKILL_LEVEL_W    = 116;
            SKILL_LEVEL_H    = 5;
            WINDOW_POS_Y  = 5;
        }
        
        if (w == 480 && h == 800) {
            SKILL_POS_X      = 24;
            SKILL_POS_Y      = 140;
            SKILL_HEIGHT     = 15;
            LEVEL_POS_X      = 27;
            LEVEL_POS_Y      = 132;
            NAME_POS_X       = 26;
            NAME_POS_Y       = 98;
            SHIELD_POS_X     = 166;
            SHIELD_POS_Y     = 273;
            STRENGTH_POS_X   = 166;
            STRENGTH_POS_Y   = 347;
            STRENGTH_WIDTH   = 69;
            PLAYER_STATS_Y   = 136;
            PLAYER_LIFE_X    = 157;
            PLAYER_MANA_X    = 190;
            SKILL_FONT_POS_X = 420;
            SKILL_FONT_POS_Y = 100;
            LVL_FONT_POS_X   = 320;
            LVL_FONT_POS_Y   = 100;
            BOOK_HIGHLIGHT_X = 362;
            BOOK_HIGHLIGHT_Y = 75;
            EXP_HIGHLIGHT_X  = 252;
            EXP_HIGHLIGHT_Y  = 74;
            PLUS_POS_Y       = 5;
            PLUS_POS_X       = 41;
            PLAYER_POS_Y     = 230;
            PLAYER_POS_X     = 20;
            SKILL_LEVEL_W    = 116;
            SKILL_LEVEL_H    = 5;
            WINDOW_POS_Y  = 55;
        }
        
        if (w == 480 && h == 854) {
            SKILL_POS_X      = 24;
            SKILL_POS_Y      = 140;
            SKILL_HEIGHT     = 15;
            LEVEL_POS_X      = 27;
            LEVEL_POS_Y      = 132;
            NAME_POS_X       = 26;
            NAME_POS_Y       = 98;
            SHIELD_POS_X     = 166;
            SHIELD_POS_Y     = 273;
            STRENGTH_POS_X   = 166;
            STRENGTH_POS_Y   = 347;
            STRENGTH_WIDTH   = 69;
            PLAYER_STATS_Y   = 136;
            PLAYER_LIFE_X    = 157;
            PLAYER_MANA_X    = 190;
            SKILL_FONT_POS_X = 420;
            SKILL_FONT_POS_Y = 98;
            LVL_FONT_POS_X   = 320;
            LVL_FONT_POS_Y   = 98;
            BOOK_HIGHLIGHT_X = 362;
            BOOK_HIGHLIGHT_Y = 75;
            EXP_HIGHLIGHT_X  = 252;
            EXP_HIGHLIGHT_Y  = 74;
            PLUS_POS_Y       = 5;
            PLUS_POS_X       = 41;
            PLAYER_POS_Y     = 230;
            PLAYER_POS_X     = 20;
            SKILL_LEVEL_W    = 116;
            SKILL_LEVEL_H    = 5;
            WINDOW_POS_Y = 55;
        }
    }

	@Override
	public int getActualMode() {
		return mode;
	}

	@Override
	public String getActualModeName() {
		return "Screen shop";
	}

	@Override
	public void keyReleased( int keyCode ){}

	/**
	 * Frees the shop images. keyPressed calls it only after the active screen has already been
	 * switched to the map.
	 */
	public void release() {
		Resources.releaseShopResources();
	}
	
	/**
	 * Called once per tick. The first call loads the shop resources and flips mode to MODE_SHOP;
	 * later calls only advance the selector animation. Each call ends with repaint followed by
	 * serviceRepaints, so paint has run before update returns.
	 */
	@Override
	public void update( long tick ) {
		switch(mode) {
			case MODE_LOADING_RES:
				Resources.loadShopResources();
	
		  		iLeftSideX  = 0;
		  		// Reads imgLeftScr, which exists only after loadShopResources, so this line must
		  		// follow the load.
		  		iRightSideX = Resources.imgLeftScr.getWidth();

		  		mode = MODE_SHOP;
				break;
			case MODE_SHOP:		
		        /*Update cursor animation*/
		        iSelectorFrame++;
		        
		        // Wraps after frame 7, for example 7 -> 8 -> 0, which keeps iSelectorFrame>>1
		        // within 0..3.
		        if(iSelectorFrame > 7) {
		        	iSelectorFrame = 0;
		        }
		        
				break;
		}
		canvas.repaint();
		canvas.serviceRepaints();
	}

	/**
	 * Draws only in MODE_SHOP, so nothing is painted while resources load. The order of steps sets
	 * the layering: background, skill bars, both panels, bottom bar, buttons, text window, skill
	 * icons, player preview, highlights and texts.
	 */
	@Override
	public void paint( Graphics g ) {
		switch(mode) {
			case MODE_SHOP:
		        /*Background*/
		        g.setColor(2881);
		        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);

		        /*Paints skill level bars*/
		        paintSkillLevel(g, Defines.WIDTH - Resources.imgRightScr.getWidth() + SKILL_POS_X, SKILL_POS_Y);

		        // The skill bars were painted before this, and the panel images are drawn after
		        // them, so the panels lie on top of the bars.
		        g.drawImage(Resources.imgLeftScr, iLeftSideX, 0, 0);
		        g.drawImage(Resources.imgRightScr, iRightSideX, 0, 0);

		        /*Paints bars below*/
		        Resources.paintBottomBar(g, false);

		        /*Paints buttons*/
		        Resources.paintLeftButton(2, g);
		        Resources.paintRightButton(1, g);
		        // The text window sits WINDOW_POS_Y pixels below the bottom of the right panel.
		        // The description text further down is placed with the same offset so that it
		        // lands inside the window.
		        Resources.paintWindow(Resources.imgRightScr.getHeight()+WINDOW_POS_Y, g);
		        /*Paints skills*/
		        paintSkills(g, Defines.WIDTH - Resources.imgRightScr.getWidth() + SKILL_POS_X, SKILL_POS_Y);

		        /*Paint player (look)*/
		        int iPlayerType = OnePlayer.getPlayerType();

		        // Player type 0, 1 or 2 picks the preview sprite; any other value leaves whatever
		        // sprPlayerPreview already held.
		        if(iPlayerType == 0) {
		            Resources.sprPlayerPreview = Resources.sprPlayer1;
		        }

		        if(iPlayerType == 1) {
		            Resources.sprPlayerPreview = Resources.sprPlayer2;
		        }

		        if(iPlayerType == 2) {
		            Resources.sprPlayerPreview = Resources.sprPlayer3;
		        }

		        Resources.sprPlayerPreview.setFrame(0);
		        Resources.sprPlayerPreview.setPosition(PLAYER_POS_X, PLAYER_POS_Y);
		        Resources.sprPlayerPreview.paint(g);

		        /*Paint skill highlight*/
		        if(iSelectorY < 4)
		        {
		            // Rows 0–3 light the level-points spot with frame 0, and rows 4–6 light the
		            // book spot with frame 1. Exactly one of the two branches runs for any row
		            // from 0 to 6.
		            Resources.sprHighlighted.setFrame(0);
		            Resources.sprHighlighted.setPosition(EXP_HIGHLIGHT_X, EXP_HIGHLIGHT_Y);
		            Resources.sprHighlighted.paint(g);
		        }

		        if(iSelectorY > 3)
		        {
		            Resources.sprHighlighted.setFrame(1);
		            Resources.sprHighlighted.setPosition(BOOK_HIGHLIGHT_X, BOOK_HIGHLIGHT_Y);
		            Resources.sprHighlighted.paint(g);
		        }

		        /*Paint several texts*/
		        paintTexts(g);
				
		        // For rows 0–3 the "+5%" text for that characteristic is prepared first. The
		        // checks after it then prepare a spell name chosen by the row's icon value
		        // iCharacteristic[row][0], the same value paintSkills uses as the icon frame.
		        if(iSelectorY == 0) {
		        	Resources.prepareText(X.texts.getHashedString("WORD_LIFE")+" +5%");
		        }
		        
		        if(iSelectorY == 1) {
		        	Resources.prepareText(X.texts.getHashedString("WORD_MANA")+" +5%");
		        }

		        if(iSelectorY == 2) {
		        	Resources.prepareText(X.texts.getHashedString("WORD_ATTACK")+" +5%");
		        }

		        if(iSelectorY == 3) {
		        	Resources.prepareText(X.texts.getHashedString("WORD_SHIELD")+" +5%");
		        }

		        if(OnePlayer.iCharacteristic[iSelectorY][0] == 0) {
		        	Resources.prepareText(X.texts.getHashedString("SPELL_7"));
		        }

		        if(OnePlayer.iCharacteristic[iSelectorY][0] == 1) {
		        	Resources.prepareText(X.texts.getHashedString("SPELL_5"));
		        }

		        if(OnePlayer.iCharacteristic[iSelectorY][0] == 2) {
		        	Resources.prepareText(X.texts.getHashedString("SPELL_1"));
		        }

		        if(OnePlayer.iCharacteristic[iSelectorY][0] == 3) {
		        	Resources.prepareText(X.texts.getHashedString("SPELL_2"));
		        }

		        if(OnePlayer.iCharacteristic[iSelectorY][0] == 4) {
		        	Resources.prepareText(X.texts.getHashedString("SPELL_3"));
		        }

		        if(OnePlayer.iCharacteristic[iSelectorY][0] == 5) {
		        	Resources.prepareText(X.texts.getHashedString("SPELL_6"));
		        }

		        if(OnePlayer.iCharacteristic[iSelectorY][0] == 6) {
		        	Resources.prepareText(X.texts.getHashedString("SPELL_4"));
		        }

		        // Centers the prepared lines vertically in the window. For example, a window
		        // height of 60 and 3 lines of 14 pixels give (60 - 42)>>1 = 9. When the lines are
		        // taller than the window the result is negative, and one font height is used
		        // instead.
		        int iTextY = (Resources.iWindowH - (Resources.returnTextHeight() * Fonts.iFontHeight))>>1;
		        if(iTextY < 0) {
		        	iTextY = Fonts.iFontHeight;
		        }
		        
		        // The x value centers a block six times iWindowW wide on the screen. The y value
		        // adds the window's offset below the right panel to the centered text offset.
		        Resources.drawLoadedString(g, (Defines.WIDTH - Resources.iWindowW*6)>>1, (WINDOW_POS_Y + iTextY + Resources.imgRightScr.getHeight()));

		        /*Reset clip*/
		        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

		        Resources.paintWideScreen(g);
		        
				break;
		}
	}

     /*Method that paints level below skill*/
     public static void paintSkillLevel(Graphics g, int x, int y) {
         // Draws one filled bar per skill row, plus level digits for rows 4–6. Rows use the same
         // pitch as paintSkills, iAttackIconH + SKILL_HEIGHT, so each bar lines up with its icon,
         // and each bar starts three icon widths right of x minus 3. Rows 0–3 reach full width at
         // a skill of 50, rows 4–6 at 100. With SKILL_LEVEL_W 57, a skill of 25 gives 25*57/50 =
         // 28 pixels and a book skill of 66 gives 66*57/100 = 37.
         for(int i = 0; i < 7; i++) {
	             int iSkillLevelW = SKILL_LEVEL_W;
	             // The bar is split into three equal cells for the level digits, for example 57/3
	             // = 19 pixels each, and iPosFontX centers a digit inside one cell.
	             int iSqW         = iSkillLevelW/3;
	             int iPercentage  = 0;
	             int iPosFontX    = ((iSqW - Resources.iLvlNumbersW)>>1);
	
	             if(i < 4)
	             {
	                 iPercentage = (OnePlayer.getPlayerSkill(i)*iSkillLevelW/50);
	             }
	
	             if(i > 3)
	             {
	                 iPercentage = (OnePlayer.getPlayerSkill(i)*iSkillLevelW/100);
	             }
	
	             /*Paints skill progress bar*/
	             g.setColor(0xFFF603); g.fillRect(((Resources.iAttackIconW*3+x)-3), (Resources.iAttackIconH+SKILL_HEIGHT)*i+y+3,   iPercentage, 5);
	             // Together with the fill before it, these fills at offsets 3–7, 4–5, 8 and 9
	             // build the shaded bar. This one repaints offsets 4 and 5 of the first fill in a
	             // darker colour.
	             g.setColor(0xFFCD03); g.fillRect(((Resources.iAttackIconW*3+x)-3), (Resources.iAttackIconH+SKILL_HEIGHT)*i+y+4,   iPercentage, 2);
	             g.setColor(0xFFCD03); g.fillRect(((Resources.iAttackIconW*3+x)-3), (Resources.iAttackIconH+SKILL_HEIGHT)*i+y+8,   iPercentage, 1);
	             g.setColor(0xFFA303); g.fillRect(((Resources.iAttackIconW*3+x)-3), (Resources.iAttackIconH+SKILL_HEIGHT)*i+y+9,   iPercentage, 1);
	
	             /*Book skills (i > 3) also show their level numbers*/
	             if(i > 3)
	             {
	                 // Paints frame j of sprLvlNumbers in cell j for each gained level. Cells 1
	                 // and 2 are nudged right by 1 and 2 extra pixels on top of their offset
	                 // j*iSqW.
	                 int lvl = OnePlayer.returnSkillLevel(i);
	
	                 for(int j = 0; j < lvl; j++) {
	                     Resources.sprLvlNumbers.setFrame(j);
	
	                     if(j == 0)
	                     {
	                         Resources.sprLvlNumbers.setPosition(((Resources.iAttackIconW*3+x)-3)+(j*iSqW) + iPosFontX, (Resources.iAttackIconH+SKILL_HEIGHT)*i+y+4);
	                     }
	
	                     if(j == 1)
	                     {
	                         Resources.sprLvlNumbers.setPosition(((Resources.iAttackIconW*3+x)-3)+(j*iSqW) + iPosFontX + 1, (Resources.iAttackIconH+SKILL_HEIGHT)*i+y+4);
	                     }
	
	                     if(j == 2)
	                     {
	                         Resources.sprLvlNumbers.setPosition(((Resources.iAttackIconW*3+x)-3)+(j*iSqW) + iPosFontX + 2, (Resources.iAttackIconH+SKILL_HEIGHT)*i+y+4);
	                     }
	
	                     Resources.sprLvlNumbers.paint(g);
	                 }
	             }
         }
     }

    /*Paints skills in shop*/
    public static void paintSkills(Graphics g, int x, int y) {
        // Draws each row's icon and a plus or minus marker, then the animated selector on row
        // iSelectorY. The row pitch iAttackIconH + SKILL_HEIGHT matches paintSkillLevel and the
        // touch mapping in pointerPressed.
        int iTotalskills = OnePlayer.getPlayerSkillPoints();
        int iTotalLvlPts = OnePlayer.getPlayerLvlPts();

        for(int i = 0; i < 7; i++) {
            // The icon frame comes from iCharacteristic[i][0], so the order of icons follows that
            // table rather than the row index.
            Resources.sprAttackIcons.setFrame(OnePlayer.iCharacteristic[i][0]);
            Resources.sprAttackIcons.setPosition(x, (Resources.iAttackIconH + SKILL_HEIGHT)*i + y);
            Resources.sprAttackIcons.paint(g);

             /*If price is affordable draw a plus, if no there is minus*/
             if(i < 4)
             {
                 // Frame 0 (plus) is shown only when the points cover the price and OnePlayer
                 // allows another point. keyPressed uses the same test before buying, so the
                 // marker shows whether fire would buy. For example, with 1 level point, row 0 at
                 // cost 1 gives 0 >= 0 and a plus.
                 if(((iTotalLvlPts - iSpellCosts[i]) >= 0) && (OnePlayer.isPossibleAddPoint(i)))
                 {
                     Resources.sprPlus.setFrame(0);
                 }
                 else
                 {
                     Resources.sprPlus.setFrame(1);
                 }
             }

             if(i > 3)
             {
                 // Book rows test skill points instead; for example, 14 skill points against a
                 // cost of 15 give -1 and a minus.
                 if(((iTotalskills - iSpellCosts[i]) >= 0) && (OnePlayer.isPossibleAddPoint(i)))
                 {
                     Resources.sprPlus.setFrame(0);
                 }
                 else
                 {
                     Resources.sprPlus.setFrame(1);
                 }
             }

             Resources.sprPlus.setPosition(PLUS_POS_X+x, (Resources.iAttackIconH + SKILL_HEIGHT)*i + y-PLUS_POS_Y);
             Resources.sprPlus.paint(g);
        }

        // The frame index halves the 0..7 counter. The selector sits 2 pixels up and left of the
        // plus marker on the selected row.
        Resources.sprShopSelector.setFrame(iSelectorFrame>>1);
        Resources.sprShopSelector.setPosition(PLUS_POS_X+x-2, y-2 + (iSelectorY*(Resources.iAttackIconH+SKILL_HEIGHT))-PLUS_POS_Y);
        Resources.sprShopSelector.paint(g);
    }
    
	/**
	 * Acts on the Keys flags, not on keyCode, so pointerPressed sets those flags before calling
	 * it. Several flags can be handled in one call, in the order up, down, fire, fn2, fn1.
	 */
	@Override
	public void keyPressed( int keyCode ) {
	   	/*Select different skills*/
        if(Keys.key_up) {
            // Decrements first, then wraps: from row 0 the value becomes -1 and is set to iMaxY -
            // 1, which is row 6.
            if((--iSelectorY) < 0)
            {
                iSelectorY = iMaxY - 1;
            }
        }

	   /*Select different skills*/
        if(Keys.key_down) {
            if((++iSelectorY) > (iMaxY - 1))
            {
                iSelectorY = 0;
            }
        }

        /*When player press fire - buy a skill*/
        if(Keys.key_fire) {
        	int iTotalskills = OnePlayer.getPlayerSkillPoints();
        	int iTotalLvlPts = OnePlayer.getPlayerLvlPts();
            //First buy basic characteristics
            if(iSelectorY < 4) {
                // Basic rows check and deduct level points. The click sound plays only when the
                // purchase goes through.
                if(((iTotalLvlPts - iSpellCosts[iSelectorY]) >= 0) && (OnePlayer.isPossibleAddPoint(iSelectorY))) {
                    X.soundManager.Play( X.SOUND_CLICK_ID, 1);
                    OnePlayer.updatePlayerSkill(iSelectorY, 1);
                    OnePlayer.updatePlayerLevelPoints(-iSpellCosts[iSelectorY]);
                }
            }

            //Then buy advanced book skills
            if(iSelectorY > 3) {
                // Book rows pass 4 to updatePlayerSkill, where basic rows pass 1, and take the
                // price from skill points instead of level points.
                if(((iTotalskills - iSpellCosts[iSelectorY]) >= 0) && (OnePlayer.isPossibleAddPoint(iSelectorY))) {
                    X.soundManager.Play( X.SOUND_CLICK_ID, 1);
                    OnePlayer.updatePlayerSkill(iSelectorY, 4);
                    OnePlayer.updatePlayerSkills(-iSpellCosts[iSelectorY]);
                    // The level is recomputed from the skill value after the update, divided by
                    // 33. For example, 66 gives level 2 and 99 gives 3, matching the three digit
                    // cells in paintSkillLevel.
                    int iSkillLevel = OnePlayer.getPlayerSkill(iSelectorY)/33;
                    OnePlayer.updateSkillLevel(iSelectorY, iSkillLevel);
                }
            }
        }
        
        /*Player press right key - save and go back to map*/
        if(Keys.key_fn2) {
            //Save player
            state.savePlayer(OnePlayer.getSlot());

            // Saving comes first, so the map starts from the stored player. The map then replaces
            // this screen and the global shop reference is cleared; only after that are the shop
            // resources released.
            MainCanvas.scrMap = new ScreenMap(canvas,false,false);
            MainCanvas.activeScreen = MainCanvas.scrMap;
            MainCanvas.scrShop = null;
            
            release();

            System.gc();
        }

        /*Player press left key - discard changes and go back to map*/
        if(Keys.key_fn1) {
            //Reload saved player
            state.loadPlayer(OnePlayer.getSlot());

            // Reloading the saved slot discards every purchase made since the last save before the
            // map is shown.
            MainCanvas.scrMap = new ScreenMap(canvas,false,false);
            MainCanvas.activeScreen = MainCanvas.scrMap;
            MainCanvas.scrShop = null;

            release();
            
            System.gc();
        }
	}

	@Override
	public void onResume() {}

    /*Paints several texts (player name, statistics)*/
    public void paintTexts(Graphics g) {
        // Centers the strength digits inside STRENGTH_WIDTH: for example, width 37, iStepX 8 and
        // "120" give (37 - 24)>>1 = 6. The shield value reuses this offset, which is computed from
        // the strength digit count.
        int iDiffPosX = (STRENGTH_WIDTH - Resources.iStepX*Integer.toString(OnePlayer.returnPlayerStrength()).length())>>1;

        //Level
        g.drawImage(Resources.imgScore, LEVEL_POS_X, LEVEL_POS_Y, 0);
        // The level number starts one pixel right of the score image.
        Resources.drawFont(LEVEL_POS_X+Resources.iScoreW + 1, LEVEL_POS_Y, Integer.toString(OnePlayer.getLevel()), 0, 1, g);

        //Skills
        Resources.drawFont(SKILL_FONT_POS_X, SKILL_FONT_POS_Y, Integer.toString(OnePlayer.getPlayerSkillPoints()), 0, 1, g);

        //Lvl points
        Resources.drawFont(LVL_FONT_POS_X, LVL_FONT_POS_Y, Integer.toString(OnePlayer.getPlayerLvlPts()), 0, 1, g);

        //Player name
        Fonts.drawStr(OnePlayer.getName(), NAME_POS_X, NAME_POS_Y, 0, g);

        //Player strength
        Resources.drawFont(STRENGTH_POS_X + iDiffPosX, STRENGTH_POS_Y, Integer.toString(OnePlayer.returnPlayerStrength()), 0, 1, g);

        //Shield benefit
        Resources.drawFont(SHIELD_POS_X + iDiffPosX, SHIELD_POS_Y, Integer.toString(OnePlayer.returnShieldBenefit()), 0, 1, g);

         //Life
         String valueText = Integer.toString(OnePlayer.returnPlayerLife());
         // Life and mana are each centered in a bubble iBubleWidth wide, using their own digit
         // counts.
         int iLifeDiffX = (Resources.iBubleWidth-valueText.length()*Resources.iStepX)>>1;
         Resources.drawFont(PLAYER_LIFE_X + iLifeDiffX, PLAYER_STATS_Y, valueText, 0, 1, g);

         //Mana
         valueText = Integer.toString(OnePlayer.returnPlayerMana());
         int iManaDiffX = (Resources.iBubleWidth - valueText.length()*Resources.iStepX)>>1;
         Resources.drawFont(PLAYER_MANA_X + iManaDiffX, PLAYER_STATS_Y, valueText, 0, 1, g);

        //Paints player experience
        sbExp.setLength(0);
        // Builds "exp / target" in the reused buffer; the setLength(0) just before it clears the
        // previous frame's text.
        sbExp.append(OnePlayer.getPlayerExp()).append(" ").append("/").append(" ").append(OnePlayer.iReturnActualLevelExp());

        // Centered horizontally on the screen and vertically within the bottom bar; for example, a
        // bar of 30 and a char height of 10 give a vertical offset of 10.
        int iDiffX2 = (Defines.WIDTH - Resources.iStepX*sbExp.length())>>1;
        int iDiffY  = (Resources.iBottomBarH - Resources.iCharHeight)>>1;

        Resources.drawFont(iDiffX2, (Defines.HEIGHT - Resources.iBottomBarH + iDiffY), sbExp.toString(), 0, 1, g);
    }

	/**
	 * Touches on the soft buttons become fn1 or fn2 key presses. Touches on the right half of the
	 * screen, above the bottom of the right panel, select a skill row.
	 */
	@Override
	public void pointerPressed( int x, int y ){
		if(Resources.isInLeftButton(x, y)) {
			Keys.key_fn1 = true;
			Keys.key_fn2 = false;
			keyPressed(Keys.iLeftKey);
		}else if(Resources.isInRightButton(x, y)) {
			Keys.key_fn1 = false;
			Keys.key_fn2 = true;
			keyPressed(Keys.iRightKey);
		} else if (x > Defines.WIDTH>>1 && x < Defines.WIDTH && y > 0 && y < Resources.imgRightScr.getHeight()) {
			// Derives the row from y using the shared pitch. With SKILL_POS_Y 33, SKILL_HEIGHT 6
			// and an icon height of 24 the pitch is 30, so y = 100 maps to 67/30 = 2. Division
			// truncates toward zero, so a point less than one pitch above the list still gives 0.
			// The clamps catch taps further out: y = 2 gives -1 and is set to 0, and rows past 6
			// are set to 6.
			iSelectorY =(y - SKILL_POS_Y)/(SKILL_HEIGHT + Resources.iAttackIconH);
			if(iSelectorY > 6) {
				iSelectorY = 6;
			}
			
			if(iSelectorY < 0) {
				iSelectorY = 0;
			}
			
			/*Second tap on the same skill buys it*/
			if(iOldPosY == iSelectorY){
				Keys.key_fn1 = false;
				Keys.key_fn2 = false;
				Keys.key_fire = true;
				// keyPressed ignores this key code and acts on the flags set above. fn1 and fn2
				// are cleared so the tap does not also leave the shop.
				keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
			} else {
				iOldPosY = iSelectorY;
			}
		}
	}


	@Override
	public void pointerReleased( int x, int y ){
		
	}

	@Override
	public void onPause(){
		
	}

}
