/*
 * Runs the main menu as a small mode machine. update() loads the menu resources and starts menu
 * music once in the loading mode, then switches to the menu mode and repaints on every tick.
 * keyReleased() reads the shared Keys flags to move the selection, open options or instructions,
 * or hand control to a new ScreenSelect by swapping MainCanvas.activeScreen. paint() draws
 * whichever mode is current. pointerPressed() turns taps into the same Keys flags and replays them
 * through keyReleased(), so keys and touch share one path. Layout offsets are static, set per
 * screen size by prepareGraphics().
 */
package com.minotra.puzzlewarriorfree;

import android.view.KeyEvent;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenMenu implements IScreen {

	/**
	 * Static layout offsets are written only by prepareGraphics(), so a screen size it does not
	 * list keeps 0. MENU_POS_Y is the top of the menu list and also the top of the options and
	 * instructions window.
	 */
	static int MENU_POS_Y = 0;
	/**
	 * Subtracted from the player sprite's y in paintActiveProfile().
	 */
	static int PLAYER_SELECTION_SCREEN_DIFFY=0;
	static int PLAYER_SELECTION_SCREEN_DIFFX=0;
	/**
	 * Subtracted from the character backdrop's y in paintActiveProfile().
	 */
	static int PLAYER_BACKGRND_SCREEN_DIFFY=0;
	
	
	/**
	 * -1 means no active profile. It picks the first menu label and which ScreenSelect argument
	 * the first item uses.
	 */
	public static int iActiveProfile = -1;
	/**
	 * Passed to Resources.loadMenuResources() when the loading mode runs.
	 */
	public static int iActiveSprite =  -1;
	
	public static boolean enableDemo=false;
	
	/**
	 * Ping-pong counter stepped by iFrameInc in update(): it climbs to 14, which is above 13, so
	 * the step flips and it falls back to 0, where it flips again. Divided by 5 it gives sprite
	 * frames 0 to 2. It is static, so it is shared by every ScreenMenu instance.
	 */
	public static int iMenuFrame=0;
	public static int iFrameInc=1;
	static int iStartAngle=0;
	static int iEndAngle=340;
	long modeDelay;
	int modeState;
	/**
	 * In this class, mode only takes MODE_LOADING_RES, MODE_MENU, MODE_OPTIONS or
	 * MODE_INSTRUCTIONS.
	 */
	final int MODE_LOADING_RES = 0;
	final int MODE_MENU = 1;
	final int MODE_CONTINUE_QUICK = 2;	
	final int MODE_CONTINUE_CAREER = 3;	
	final int MODE_OPTIONS = 4;	
	final int MODE_INSTRUCTIONS = 5;	
	final int MODE_LINK = 6;
	final int MODE_PROFILE_SELECT = 7;
	final int MODE_TRANSITION_SPEED = 20;
	
	
	final int MENUITEM_QUICKGAME = 0;
	final int MENUITEM_CAREER = 1;
	final int MENUITEM_INSTRUCTIONS = 2;
	final int MENUITEM_OPTIONS = 3;
	final int MENUITEM_TOPSCORE = 4;
	final int MENUITEM_QUIT= 5;
	final int MENUITEM_LINK= 6;
	
	final int OPTIONSITEM_MUSIC = 0;
	final int OPTIONSITEM_VIBRATION= 1;	
	final int DSPH_OPTIONS_ITEM= 2;
	
	private int iOptionsItemIdx;
	private int iSubmenuItemCnt;	
	private int iSubmenuItemIdx;
	
	private int iMenuItemsCnt=0;
	private int iSelectedMenuItem = 0;
	/**
	 * Two option rows: 0 is music and 1 is vibration. The options code wraps iOptionSelectedItm
	 * within 0..iOptionsItemCnt-1.
	 */
	private int iOptionsItemCnt=2;
	int iOptionSelectedItm=0;
	
	/**
	 * Labels are drawn in this order, and the array length (5) becomes iMenuItemsCnt. The texts
	 * are fetched when the object is built, so X.texts must already be usable then.
	 */
	String[] strMenu  =
	{ 
		X.texts.getHashedString("NEW_GAME"),
		X.texts.getHashedString("PROFILES"),
		X.texts.getHashedString("OPTIONS"),
		X.texts.getHashedString("INSTRUCTIONS"),
		X.texts.getHashedString("QUIT"),		
	
	};

	Canvas canvas;
	private int iMenuItemIdx;
	int mode, nextMode;
	int modeTransition;
	int menuPosY;

	/**
	 * Starts in the loading mode so the first update() loads resources. state.loadProfile() runs
	 * before iActiveProfile is read by OnePlayer.setSlot() and by the label check.
	 */
	ScreenMenu(Canvas canvas) 
	{
		this.canvas = canvas;
		iMenuItemIdx = 0;
		mode = MODE_LOADING_RES;
		nextMode = mode;
		modeTransition = 0;
		iMenuItemsCnt = strMenu.length;
		Resources.restartPointer();
		
		state.loadProfile();
		OnePlayer.setSlot(iActiveProfile);
		
		if (iActiveProfile!=-1)
		strMenu [MENUITEM_QUICKGAME] = X.texts.getHashedString("CONTINUE");

		menuPosY =150;
	}
	
	/**
	 * Matches exact width and height pairs only. For example, 240x400 sets MENU_POS_Y to 200 and
	 * the selection offset to 9. A size with no match leaves earlier values untouched.
	 */
	public static void prepareGraphics(int w, int h) 
	{
		if (w==176 && h == 208)		
		{ 
			MENU_POS_Y = 90;
			
			PLAYER_SELECTION_SCREEN_DIFFY=19;			
			PLAYER_BACKGRND_SCREEN_DIFFY=10;
		}
	
		if (w==176 && h == 220)		
		{ 
			MENU_POS_Y = 100;
			
			PLAYER_SELECTION_SCREEN_DIFFY=9;
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
		
		if (w==240 && h == 320)
		{ 
			MENU_POS_Y = 130;			
			PLAYER_SELECTION_SCREEN_DIFFY=9;			
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
		
		if (w==240 && h == 400)
		{ 
			MENU_POS_Y = 200;
			
			PLAYER_SELECTION_SCREEN_DIFFY=9;
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
		
		if (w==320 && h == 240)
		{ 
			MENU_POS_Y = 100;			
			PLAYER_SELECTION_SCREEN_DIFFY=9;			
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
		
		if (w==320 && h == 480) 
		{ 
			MENU_POS_Y = 200;
			
			PLAYER_SELECTION_SCREEN_DIFFY=9;
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
		
		if (w==360 && h == 640) 
		{ 
			MENU_POS_Y =340;
			
			PLAYER_SELECTION_SCREEN_DIFFY=30;
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
		
		if (w==480 && h == 640) 
		{ 
			MENU_POS_Y = 300;
			
			
			PLAYER_SELECTION_SCREEN_DIFFY=100;
			PLAYER_BACKGRND_SCREEN_DIFFY=70;
		}
		
		if (w==480 && h == 800) 
		{
			MENU_POS_Y = 420;			
			PLAYER_SELECTION_SCREEN_DIFFY=30;			
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
		if (w==480 && h == 854) 
		{
			MENU_POS_Y = 420;
		
			PLAYER_SELECTION_SCREEN_DIFFX=30;
			PLAYER_SELECTION_SCREEN_DIFFY=30;			
			PLAYER_BACKGRND_SCREEN_DIFFY=0;
		}
	}

	public int getActualMode() {
		return mode;
	}

	public String getActualModeName() {
		return "Screen menu";
	}

	public void animateToNextMode(int nextMode) {

	}

	public void update(long tick) {
		
		// bounce the menu animation frame back and forth
		iMenuFrame+=iFrameInc;
		if (iMenuFrame > 13)
		{
			iFrameInc *=-1;
		}
		
		if (iMenuFrame <= 0)
		{
			iFrameInc *=-1;
		}
		
		
		switch (mode) 
		{
		case MODE_LOADING_RES:
			
			// Runs only once, because mode is switched to MODE_MENU right after.
			Resources.loadMenuResources(iActiveSprite);
			X.soundManager.Play(X.MUSIC_MENU_ID, -1);
			mode = MODE_MENU;			
			canvas.repaint();
			
			break;
		}
		
		// Repaints every tick so the bouncing sprite frame shows even when no input arrives.
		canvas.repaint();

	}

	public void keyPressed(int keyCode) 
	{
		
		
	}

	/**
	 * Decisions come from the Keys flags, not from keyCode. This lets pointerPressed() set flags
	 * and call this method with any code.
	 */
	public void keyReleased(int keyCode) 
	{

		switch (mode) 
		{
		case MODE_MENU:

			// Wraps in both directions: with 5 items, up from 0 gives 4 and down from 4 gives 0.
			if (Keys.key_up)
			if (--iSelectedMenuItem < 0) iSelectedMenuItem = iMenuItemsCnt - 1;

			if (Keys.key_down)
			if (++iSelectedMenuItem > iMenuItemsCnt - 1) iSelectedMenuItem = 0;

			if (Keys.key_fire) 
			{
				
				switch (iSelectedMenuItem) {
				case MENUITEM_QUICKGAME:
					// With no profile, ScreenSelect is opened with 0; with a profile, with 2.
					// Setting scrMenu to null drops this screen once the new one is active. Ads
					// are hidden only on screens narrower than 320.
					if (ScreenMenu.iActiveProfile==-1)
					{ 
						MainCanvas.scrSelect = new ScreenSelect(canvas, 0);
						MainCanvas.activeScreen = MainCanvas.scrSelect;
						MainCanvas.scrMenu = null;
						
						if (Defines.WIDTH < 320)
						InlogicMidletActivity.hideAdMob();
						
					}

					if (ScreenMenu.iActiveProfile!=-1)
					{ 
						MainCanvas.scrSelect=new ScreenSelect(canvas,2);
						MainCanvas.activeScreen = MainCanvas.scrSelect; 
						MainCanvas.scrMenu=null; 
					}
					break;
					
				case MENUITEM_CAREER:
					
					MainCanvas.scrSelect=new ScreenSelect(canvas,1);
					MainCanvas.activeScreen = MainCanvas.scrSelect; 
					MainCanvas.scrMenu=null; 
					
					if (Defines.WIDTH < 320)
					InlogicMidletActivity.hideAdMob();
					
					break;
					
				case 2: // "OPTIONS" entry of strMenu
					mode = MODE_OPTIONS;
					break;
					
				case 3: // "INSTRUCTIONS" entry of strMenu
					
					Resources.prepareText(X.texts.getHashedString("INSTRUCTIONS_TEXT"));
					mode= MODE_INSTRUCTIONS;
					break;
					
				case 4: // "QUIT" entry of strMenu
					X.quitApp();
					break;
				}
			}

			break;
		// fn1 reloads the stored settings, discarding changes; fn2 saves them. Both reapply the
		// music state and return to the menu.
		case MODE_OPTIONS:

			if (Keys.key_fn1)
			{
				Settings.loadSettings();
				X.soundManager.SetSoundOn(Settings.bMusic);
				X.soundManager.Play(X.MUSIC_MENU_ID, -1);
				mode = MODE_MENU;
			}
			if (Keys.key_fn2)
			{
				Settings.saveSettings();
				X.soundManager.SetSoundOn(Settings.bMusic);
				X.soundManager.Play(X.MUSIC_MENU_ID, -1);
				mode = MODE_MENU;
			}

			if (Keys.key_down)
			
			if (++iOptionSelectedItm  > iOptionsItemCnt-1)
			{ 
				iOptionSelectedItm =0;
			}

			if (Keys.key_up) 
			
			if (--iOptionSelectedItm  < 0) 
			{ 
				iOptionSelectedItm =  iOptionsItemCnt - 1;
			}

			// Left and right do the same thing here, since each option has only two states.
			if (iOptionSelectedItm ==0)
			{
				if (Keys.key_left)  { 	
					X.soundManager.SetSoundOn(!X.soundManager.IsSoundOn());
					Settings.bMusic=X.soundManager.IsSoundOn();					
					X.soundManager.Play(X.MUSIC_MENU_ID, -1);
					}
				if (Keys.key_right) { 	
					X.soundManager.SetSoundOn(!X.soundManager.IsSoundOn()); 
					Settings.bMusic=X.soundManager.IsSoundOn();
								
					X.soundManager.Play(X.MUSIC_MENU_ID, -1);	
					}
			}
			
			if (iOptionSelectedItm==1) { 
				if (Keys.key_left || Keys.key_right)
					Settings.bVibration=!Settings.bVibration;
			}
			
			break;
		// fn1 goes back. Up and down scroll the text that was prepared when this mode was entered
		// from the menu.
		case MODE_INSTRUCTIONS:

			if (Keys.key_fn1)
			{
				mode = MODE_MENU;
			}
			
			
			System.out.println("sme tu");
			
			if (Keys.key_up)
			{
				Resources.scrollUp();
			
			}
			
			if (Keys.key_down)
			{				
				Resources.scrollDown();
			}			
			
			canvas.repaint();

			break;
		}

	}

	private String getMenuItemString(int idx) {
		
		String strItem="jozko";
		
		return strItem;
	}

	public void paint(Graphics g) 
	{

		switch (mode) 
		{
		case MODE_LOADING_RES:
			Resources.paintBackground(g);
			
				
			break;
		case MODE_MENU:

			Resources.paintMenuBackground(g);
			Resources.paintMenu(g, 5, MENU_POS_Y,iSelectedMenuItem);
					
			paintActiveProfile(g);
			
			// Centers text vertically in an item row. For example, a row height of 40 and a font
			// height of 20 give an offset of 10. Each label is centered horizontally using the
			// width of its upper-case form.
			int textDiff= (Resources.iMenuItemH-Fonts.iFontHeight)>>1;
			
			int textX=0;
			
			for (int i=0;i < iMenuItemsCnt;i++)
			{
			
			textX= (Defines.WIDTH - Fonts.strWidth(strMenu[i].toUpperCase(), 0))>>1;
	
			
			Fonts.drawStr(strMenu[i],textX, MENU_POS_Y +(Resources.iMenuItemH*i)+textDiff,0, g);
			
			}
			

			// Resets the clip to the full screen, whatever clip earlier drawing left, so the two
			// icons are not cut off.
			g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
			g.drawImage(Resources.imgFacebook, Resources.iFacebookX, Resources.iFacebookY, 0);
			g.drawImage(Resources.imgGMG, Resources.iGMGX, Resources.iGMGY, 0);
			break;
		case MODE_OPTIONS:
			
			paintOptions(g);
			break;
			
		case MODE_INSTRUCTIONS:
			
			paintInstructions(g);
			break;
		}
	}

	
	/**
	 * Does nothing while sprPlayerHit is null. The backdrop and sprite are centered horizontally
	 * below the menu top bar, and the sprite's y subtracts the sprite's width from the bottom of
	 * the backdrop.
	 */
	private void paintActiveProfile(Graphics g) 
	{
		if (Resources.sprPlayerHit != null)
		{
					
			int posX = (Defines.WIDTH-Resources.sprPlayerHit.getWidth())>>1;
       			
			g.drawImage(Resources.imgCharackterBack, (Defines.WIDTH-Resources.iCharackterBackW)>>1, Resources.iMenuTopH+2+Resources.iMenuItemH-PLAYER_BACKGRND_SCREEN_DIFFY, 0);
			
			int iPlayerPosY=  Resources.iMenuTopH+ Resources.iMenuItemH+Resources.iCharackterBackH-Resources.sprPlayerHit.getWidth()-PLAYER_SELECTION_SCREEN_DIFFY;
			
			Resources.sprPlayerHit.setFrame(iMenuFrame/5);
			
		
			Resources.sprPlayerHit.setPosition(posX, iPlayerPosY);
			
			Resources.sprPlayerHit.paint(g);
			
		}
	}
	
	/**
	 * Drawn back to front: background, bottom bar, window, profile, buttons, then the option icons
	 * and arrows on top.
	 */
	private void paintOptions(Graphics g)
	{
		Resources.paintMenuBackground(g);
		Resources.paintBottomBar(g,false);
		
		Resources.paintWindow(MENU_POS_Y,g);
		
		paintActiveProfile(g);
		Resources.paintLeftButton((byte) 0, g);
		Resources.paintRightButton((byte) 1, g);
		
		paintOptionsChoices(iOptionSelectedItm,g);
		
	}

	
	private void paintInstructions(Graphics g)
	{
		Resources.paintMenuBackground(g);
		Resources.paintBottomBar(g,false);
		paintActiveProfile(g);
		
		Resources.paintWindow(MENU_POS_Y,g);
		
		Resources.paintLeftButton(DSPH_OPTIONS_ITEM, g);

		
		
		// The x value centers a block that is iWindowW*6 wide.
		Resources.drawLoadedString(g, (Defines.WIDTH - Resources.iWindowW * 6) >> 1, 
				MENU_POS_Y + +Fonts.iFontHeight);
		
	}
	
	/**
	 * Stacks two icons with a 15-pixel gap, centered vertically in the window. For example, a
	 * window height of 200 and an icon height of 50 give (200-115)>>1 = 42, so the rows sit at
	 * MENU_POS_Y+42 and +107. Frames 0 and 1 show music on and off; 2 and 3 show vibration. Arrows
	 * flank the selected row.
	 */
	private void paintOptionsChoices(int iSelected,Graphics g)
	{
		int iStep=Resources.iOptionsIconH +15;

		int iPos1Icon=MENU_POS_Y+ ((Resources.iWindowH-(Resources.iOptionsIconH*2+15))>>1);
				
		int iPos2Icon=MENU_POS_Y+ ((Resources.iWindowH-(Resources.iOptionsIconH*2+15))>>1) + iStep;
		
		int iPosIconX=	(Defines.WIDTH-Resources.iOptionsIconW) >>1;
	
		
		int iArrowDiY= (Resources.iOptionsIconH - Resources.iNameArrH)>>1;

		
		if (X.soundManager.IsSoundOn()) Resources.sprOptionsIcon.setFrame(0);
		if (!X.soundManager.IsSoundOn()) Resources.sprOptionsIcon.setFrame(1);
		
		Resources.sprOptionsIcon.setPosition(iPosIconX, iPos1Icon);
				
		Resources.sprOptionsIcon.paint(g);
	
		if (Settings.bVibration) Resources.sprOptionsIcon.setFrame(2);
		if (!Settings.bVibration) Resources.sprOptionsIcon.setFrame(3);
		
		Resources.sprOptionsIcon.setPosition(iPosIconX, iPos2Icon);
		Resources.sprOptionsIcon.paint(g);
		
	
		Resources.sprNameArrows.setFrame(1);//left
		Resources.sprNameArrows.setPosition(iPosIconX-Resources.iNameArrW-5,iPos1Icon+iArrowDiY+iSelected* iStep);
		
		Resources.sprNameArrows.paint(g);
		
		Resources.sprNameArrows.setFrame(0);//right
		Resources.sprNameArrows.setPosition(Resources.iOptionsIconW+iPosIconX+5,iPos1Icon+iArrowDiY+iSelected* iStep);
		
		Resources.sprNameArrows.paint(g);
		
		
	}
	
	
	
	private static void prepareMenuStrings() {
	}

	public void onPause() {
		X.soundManager.Stop(0);
	}

	public void onResume() {

		X.soundManager.Play(X.MUSIC_MENU_ID, -1);

	}

	private void rollDemoExpiration() {
	}

	/**
	 * Clears every key flag first so a flag left from an earlier input cannot trigger an action.
	 * The soft buttons are checked before the mode.
	 */
	public void pointerPressed(int x, int y) 
	{
		Keys.key_fn1=false;
		Keys.key_fn2=false;
		
		Keys.key_up=false;
		Keys.key_down=false;
		Keys.key_left=false;
		Keys.key_fire=false;
		Keys.key_right=false;
		
		
		if (Resources.isInLeftButton(x, y))
		{
			Keys.key_fn1=true;
			Keys.key_fn2=false;
			keyReleased(Keys.iLeftKey);
			return;
		}
		
		if (Resources.isInRightButton(x, y))
		{
			Keys.key_fn1=false;
			Keys.key_fn2=true;
			keyReleased(Keys.iRightKey);
			return;
		}
		
		switch (mode) 
		{
		
		case MODE_MENU:

			// A tap selects the item, and it is entered only if Resources.enterMenuItem() agrees.
			// Entering it replays a fire key through keyReleased().
			if (Resources.isInMenu(x, y))
			{
				iSelectedMenuItem = Resources.iReturnSelectedItemMenu(x, y);
				
				if (Resources.enterMenuItem(iSelectedMenuItem))
				{
					Keys.key_fire=true;
					keyReleased(KeyEvent.KEYCODE_DPAD_CENTER);
					return;
				}
			}
			else
			{
				// Icon bounds are exclusive on all four edges. Failures of platformRequest are
				// ignored.
				if (x > Resources.iFacebookX && x < (Resources.iFacebookX+Resources.iFacebookW) && y > Resources.iFacebookY && y < (Resources.iFacebookY+Resources.iFacebookH))
				{
					
					
					try {
						
						X.singleton.platformRequest("http://www.facebook.com/examplestudio");
									
					} catch (Exception c) {}
									
					return;
					

				}
				
				if (x > Resources.iGMGX && x < (Resources.iGMGX+Resources.iGMGW) && y > Resources.iGMGY && y < (Resources.iGMGY+Resources.iGMGH))
				{
				
						try {
							
							X.singleton.platformRequest("http://www.studio.example/android");
										
						} catch (Exception c) {}
									
				}
				
			}
			break;

		case MODE_OPTIONS:

		// Recomputes the second row's y exactly as paintOptionsChoices() does. The two must stay
		// in step, or taps will not match the drawn rows.
		int iStep=Resources.iOptionsIconH +15;

		int iPos2Icon=MENU_POS_Y+ ((Resources.iWindowH-(Resources.iOptionsIconH*2+15))>>1) + iStep;
				
			
			// a tap on another row only selects it
			if (y < iPos2Icon && iOptionSelectedItm!=0)
			{
				iOptionSelectedItm=0;
				return;
			}
				
			if (y > iPos2Icon && iOptionSelectedItm!=1)
			{
				iOptionSelectedItm=1;
				return;
			}
			
			
			
				// Each half of the screen toggles the current option. When music ends up off, it
				// is stopped and sound is kept off. A tap exactly on the middle x changes nothing.
				if ( x > 0 && x < Defines.WIDTH >> 1)
				{
					
					if 	(iOptionSelectedItm==0) 
						{
							X.soundManager.SetSoundOn(!X.soundManager.IsSoundOn());
							
							Settings.bMusic=X.soundManager.IsSoundOn();
							
							
							X.soundManager.Play(X.MUSIC_MENU_ID, -1);
							
							if (Settings.bMusic==false) 
							{
								System.out.println("stop sound");
								X.soundManager.Stop();
								X.soundManager.SetSoundOn(false);
								
							}
						 return;
						}
						
						
					if (iOptionSelectedItm==1) 	
					{
							Settings.bVibration=!Settings.bVibration;
							return;
										
					}
					
				}
									
					
				if ( x > Defines.WIDTH >> 1 && x < Defines.WIDTH)
				{
					
					if 	(iOptionSelectedItm==0) 
						{
							X.soundManager.SetSoundOn(!X.soundManager.IsSoundOn());
							
							Settings.bMusic=X.soundManager.IsSoundOn();
							
							X.soundManager.Stop();
							X.soundManager.Play(X.MUSIC_MENU_ID, -1);
							
							if (Settings.bMusic==false) 
							{
								System.out.println("stop sound");
								X.soundManager.Stop();
								X.soundManager.SetSoundOn(false);
								
							}
						 return;
						}
						
						
					if (iOptionSelectedItm==1) 	
					{
							Settings.bVibration=!Settings.bVibration;
							return;
										
					}
					
				}					
			
			break;

		// The upper half scrolls up and the lower half scrolls down. A tap exactly on the middle y
		// does nothing.
		case MODE_INSTRUCTIONS:
			
			{
				{
									
					if (y < Defines.HEIGHT>>1)
					{
						Keys.key_fn1=false;
						Keys.key_fn2=false;
						
						Keys.key_up=true;
						Keys.key_down=false;
						
						keyReleased(KeyEvent.KEYCODE_DPAD_UP);
					}
					
					if (y > Defines.HEIGHT>>1)
					{
						Keys.key_fn1=false;
						Keys.key_fn2=false;
						
						Keys.key_up=false;
						Keys.key_down=true;
						
						keyReleased(KeyEvent.KEYCODE_DPAD_DOWN);
					}
					
					
				}

							
			}
		
			
			break;

		}
		
	}

	public void pointerReleased(int x, int y) {
	}
	
	
	
}
