/*
 * Full-screen GameCanvas that hosts the game: it runs its own update thread, sets resource
 * prefixes and layout sizes for the detected screen, and passes painting and input to whichever
 * IScreen sits in activeScreen. Construction starts the thread, creates the shared Keys, calls
 * each prepareGraphics with a size bucket and installs a ScreenSplash as the first screen.
 * WRONG_SIZE halts updates and swaps the screen's drawing for a centered rotation image.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

class MainCanvas extends GameCanvas implements Runnable {

	/**
	 * Written only by sizeChanged; the layout choices made in initCanvas do not read them.
	 */
	public static int CH_W, CH_H;

	static Thread mainThread;
	/**
	 * Static reference to the instance, set in initCanvas.
	 */
	static MainCanvas canvas;
	static ScreenSplash scrSplash;
	static ScreenMenu scrMenu;
	static ScreenSelect scrSelect;
	static ScreenMap scrMap;
	static ScreenGame scrGame;
	static ScreenShop scrShop;
	/**
	 * Receives each update, paint and input event; the loop, paint and input handlers check it for
	 * null before calling it.
	 */
	static IScreen activeScreen;
	public static int w = 0, h = 0, Cw = 0, Ch = 0;
	/**
	 * When true, run skips updates and paint shows only a centered rotation image on black.
	 */
	static public boolean WRONG_SIZE = false;
	public static String stringhi = "";
	public static String s1 = "ready";
	public static String s2 = "ready";
	static String HTTP_LINK;
	static boolean enableURL = false;
	static int iLinkIdx = 0;
	static int MI_MORE_GAMES = 100;
	static boolean bRedirecting = false;
	static String linkURL;
	static boolean bLandscapeMode = false;
	static Keys keys;

	static int iX = 0;
	static int iY = 0;

	/**
	 * Resource path prefixes chosen in initCanvas by screen size; the defaults here match the
	 * smallest layouts.
	 */
	static String strPrefixRes = "";
	static String strPrefixResSplash = "/";
	static String strPrefixResOther = "";

	private boolean bScreenSizeAdjusted;

	// Timing
	public long lRunCounter;
	/**
	 * Used as the minimum gap in milliseconds between updates and passed to update as dt, so 15
	 * allows about 66 updates per second.
	 */
	public int iFramesPerSec;
	/**
	 * Starts at 0 so the first pass of run updates at once.
	 */
	public long lLastRun;

	// ///////////////////////////////////
	public MainCanvas() {

		// false keeps key events flowing to keyPressed and keyReleased instead of suppressing
		// them.
		super(false);

		initCanvas();
	}

	public void initCanvas() {

		// Switched on before getWidth and getHeight are read below, so the size checks see the
		// full-screen area.
		super.setFullScreenMode(true);

		canvas = this;

		// The thread starts before activeScreen is set at the end of this method; run only calls
		// update once activeScreen is not null.
		mainThread = new Thread(this);
		mainThread.start();

		bScreenSizeAdjusted = false;

		lLastRun = 0;
		iFramesPerSec = 15;

		keys = new Keys(this);

		// Draw Helpers
		int iRealWidth = getWidth();
		int iRealHeight = getHeight();

		// Branches are tried in order and the first match wins, so each height limit covers only
		// heights above the previous limit for the same width: 176x208 fails height <= 205 and
		// takes the second branch. The sizes passed are layout buckets, and one branch can give
		// classes different buckets; for example, heights 349 to 400 at width 240 give ScreenMap
		// 240x348 and the rest 240x320. A size that matches no branch keeps the default prefixes
		// and calls no prepareGraphics.
		if ((iRealWidth == 176) && (iRealHeight <= 205)) {
			strPrefixRes = "";
			strPrefixResSplash = "/";
			strPrefixResOther = "";
			Fonts.initFont(176, 220);
			ScreenMenu.prepareGraphics(176, 208);
			ScreenMap.prepareGraphics(176, 220);
			ScreenGame.prepareGraphics(176, 204);
			Defines.prepareGraphics(176, 208);
			BoardElements.prepareGraphics(176, 220);
			OnePlayer.prepareGraphics(176, 220);
			Resources.prepareGraphics(176, 220);
			ScreenSelect.prepareGraphics(176, 220);
			ScreenShop.prepareGraphics(176, 220);
			VKey.prepareGraphics(176, 220);
		} else if ((iRealWidth == 176) && (iRealHeight <= 210)) {
			strPrefixRes = "";
			strPrefixResSplash = "/";
			strPrefixResOther = "";
			Fonts.initFont(176, 220);
			ScreenMenu.prepareGraphics(176, 208);
			ScreenMap.prepareGraphics(176, 220);
			ScreenGame.prepareGraphics(176, 220);
			Defines.prepareGraphics(176, 208);
			BoardElements.prepareGraphics(176, 220);
			OnePlayer.prepareGraphics(176, 220);
			Resources.prepareGraphics(176, 220);
			ScreenSelect.prepareGraphics(176, 220);
			ScreenShop.prepareGraphics(176, 220);
			VKey.prepareGraphics(176, 220);
		} else if ((iRealWidth == 176) && (iRealHeight <= 220)) {
			strPrefixRes = "";
			strPrefixResSplash = "/";
			strPrefixResOther = "";
			Fonts.initFont(176, 220);
			ScreenMenu.prepareGraphics(176, 220);
			ScreenMap.prepareGraphics(176, 220);
			ScreenGame.prepareGraphics(176, 220);
			Defines.prepareGraphics(176, 220);
			BoardElements.prepareGraphics(176, 220);
			OnePlayer.prepareGraphics(176, 220);
			Resources.prepareGraphics(176, 220);
			ScreenSelect.prepareGraphics(176, 220);
			ScreenShop.prepareGraphics(176, 220);
			VKey.prepareGraphics(176, 220);
		} else if ((iRealWidth == 240) && (iRealHeight <= 320)) {
			strPrefixRes = "/xxl_240x320";
			strPrefixResSplash = "/SPLASH/240x320/";
			strPrefixResOther = "/OTHERS/240x320";
			Fonts.initFont(240, 320);
			ScreenMenu.prepareGraphics(240, 320);
			ScreenMap.prepareGraphics(240, 320);
			ScreenGame.prepareGraphics(240, 320);
			Defines.prepareGraphics(240, 320);
			BoardElements.prepareGraphics(240, 320);
			OnePlayer.prepareGraphics(240, 320);
			Resources.prepareGraphics(240, 320);
			ScreenSelect.prepareGraphics(240, 320);
			ScreenShop.prepareGraphics(240, 320);
			VKey.prepareGraphics(240, 320);
		} else if ((iRealWidth == 240) && (iRealHeight <= 348)) {
			strPrefixRes = "/xxl_240x320";
			strPrefixResSplash = "/SPLASH/240x320/";
			strPrefixResOther = "/OTHERS/240x320";
			Fonts.initFont(240, 320);
			ScreenMenu.prepareGraphics(240, 320);
			ScreenMap.prepareGraphics(240, 320);
			ScreenGame.prepareGraphics(240, 320);
			Defines.prepareGraphics(240, 320);
			BoardElements.prepareGraphics(240, 320);
			OnePlayer.prepareGraphics(240, 320);
			Resources.prepareGraphics(240, 320);
			ScreenSelect.prepareGraphics(240, 320);
			ScreenShop.prepareGraphics(240, 320);
			VKey.prepareGraphics(240, 320);
		} else if ((iRealWidth == 240) && (iRealHeight <= 400)) {
			strPrefixRes = "/xxl_240x320";
			strPrefixResSplash = "/SPLASH/240x320/";
			strPrefixResOther = "/OTHERS/240x320";
			Fonts.initFont(240, 320);
			ScreenMenu.prepareGraphics(240, 320);
			ScreenMap.prepareGraphics(240, 348);
			ScreenGame.prepareGraphics(240, 320);
			Defines.prepareGraphics(240, 320);
			BoardElements.prepareGraphics(240, 320);
			OnePlayer.prepareGraphics(240, 320);
			Resources.prepareGraphics(240, 320);
			ScreenSelect.prepareGraphics(240, 320);
			ScreenShop.prepareGraphics(240, 320);
			VKey.prepareGraphics(240, 320);
		} else if ((iRealWidth == 320) && (iRealHeight <= 245)) {
			strPrefixRes = "";
			strPrefixResSplash = "/";
			strPrefixResOther = "";
			Fonts.initFont(240, 320);
			Resources.prepareGraphics(320, 240);
			ScreenMenu.prepareGraphics(320, 240);
			ScreenMap.prepareGraphics(320, 240);
			ScreenGame.prepareGraphics(320, 240);
			Defines.prepareGraphics(320, 240);
			BoardElements.prepareGraphics(320, 240);
			OnePlayer.prepareGraphics(320, 240);
			ScreenSelect.prepareGraphics(320, 240);
			ScreenShop.prepareGraphics(320, 240);
			VKey.prepareGraphics(240, 320);
		} else if ((iRealWidth == 240) && (iRealHeight <= 435)) {
			strPrefixRes = "/xxl_240x320";
			strPrefixResSplash = "/SPLASH/240x400/";
			strPrefixResOther = "/OTHERS/240x400";
			Fonts.initFont(240, 400);
			ScreenMenu.prepareGraphics(240, 400);
			ScreenMap.prepareGraphics(240, 400);
			ScreenGame.prepareGraphics(240, 400);
			Defines.prepareGraphics(240, 400);
			BoardElements.prepareGraphics(240, 400);
			OnePlayer.prepareGraphics(240, 400);
			Resources.prepareGraphics(240, 400);
			ScreenSelect.prepareGraphics(240, 400);
			ScreenShop.prepareGraphics(240, 400);
			VKey.prepareGraphics(240, 400);
		} else if ((iRealWidth == 320) && (iRealHeight <= 480)) {
			strPrefixRes = "/xxl_320x480";
			strPrefixResSplash = "/SPLASH/320x480/";
			strPrefixResOther = "/OTHERS/320x480";
			Fonts.initFont(320, 480);
			ScreenMenu.prepareGraphics(320, 480);
			ScreenMap.prepareGraphics(320, 480);
			ScreenGame.prepareGraphics(320, 480);
			Defines.prepareGraphics(320, 480);
			BoardElements.prepareGraphics(320, 480);
			OnePlayer.prepareGraphics(320, 480);
			Resources.prepareGraphics(320, 480);
			ScreenSelect.prepareGraphics(320, 480);
			ScreenShop.prepareGraphics(320, 480);
			VKey.prepareGraphics(320, 480);
		} else if ((iRealWidth == 360) && (iRealHeight <= 640)) {
			strPrefixRes = "/xxl_360x640";
			strPrefixResSplash = "/SPLASH/360x640/";
			strPrefixResOther = "/OTHERS/360x640";
			Fonts.initFont(360, 640);
			ScreenMenu.prepareGraphics(360, 640);
			ScreenMap.prepareGraphics(360, 640);
			ScreenGame.prepareGraphics(360, 640);
			Defines.prepareGraphics(360, 640);
			BoardElements.prepareGraphics(360, 640);
			OnePlayer.prepareGraphics(360, 640);
			Resources.prepareGraphics(360, 640);
			ScreenSelect.prepareGraphics(360, 640);
			ScreenShop.prepareGraphics(360, 640);
			VKey.prepareGraphics(360, 640);
		} else if ((iRealWidth == 480) && (iRealHeight <= 640)) {
			strPrefixRes = "/xxl_480x800";
			strPrefixResSplash = "/SPLASH/480x800/";
			strPrefixResOther = "/OTHERS/480x640";
			Fonts.initFont(480, 800);
			ScreenMenu.prepareGraphics(480, 640);
			ScreenSelect.prepareGraphics(480, 640);
			ScreenMap.prepareGraphics(480, 640);
			ScreenGame.prepareGraphics(480, 640);
			Defines.prepareGraphics(480, 640);
			BoardElements.prepareGraphics(480, 640);
			OnePlayer.prepareGraphics(480, 640);
			Resources.prepareGraphics(480, 640);
			ScreenShop.prepareGraphics(480, 640);
			VKey.prepareGraphics(480, 640);
		} else if ((iRealWidth == 480) && (iRealHeight <= 800)) {
			strPrefixRes = "/xxl_480x800";
			strPrefixResSplash = "/SPLASH/480x800/";
			strPrefixResOther = "/OTHERS/480x800";
			Fonts.initFont(480, 800);
			ScreenMenu.prepareGraphics(480, 800);
			ScreenSelect.prepareGraphics(480, 800);
			ScreenMap.prepareGraphics(480, 800);
			ScreenGame.prepareGraphics(480, 800);
			Defines.prepareGraphics(480, 800);
			BoardElements.prepareGraphics(480, 800);
			OnePlayer.prepareGraphics(480, 800);
			Resources.prepareGraphics(480, 800);
			ScreenShop.prepareGraphics(480, 800);
			VKey.prepareGraphics(480, 640);
		} else if ((iRealWidth == 480) && (iRealHeight <= 854)) {
			strPrefixRes = "/xxl_480x800";
			strPrefixResSplash = "/SPLASH/480x800/";
			strPrefixResOther = "/OTHERS/480x854";
			Fonts.initFont(480, 854);
			ScreenMenu.prepareGraphics(480, 854);
			ScreenSelect.prepareGraphics(480, 854);
			ScreenMap.prepareGraphics(480, 854);
			ScreenGame.prepareGraphics(480, 854);
			Defines.prepareGraphics(480, 854);
			BoardElements.prepareGraphics(480, 854);
			OnePlayer.prepareGraphics(480, 854);
			Resources.prepareGraphics(480, 854);
			ScreenShop.prepareGraphics(480, 854);
			VKey.prepareGraphics(480, 854);
		}

		Fonts.useGraphicFont();

		// Draw Area
		Defines.WIDTH = iRealWidth;
		// Both Defines fields get the real screen size, not the bucket chosen above.
		Defines.HEIGHT = iRealHeight;

		// The splash is built after all prepareGraphics calls and is the first screen the thread
		// updates.
		scrSplash = new ScreenSplash(this);
		activeScreen = scrSplash;
	}

	public void run() {

		// The loop lasts while mainThread still names the running thread; storing another value in
		// mainThread lets it end.
		while (Thread.currentThread() == mainThread) {

			// With lLastRun at 1000, a check at 1014 skips (14 < 15) and one at 1015 updates; dt
			// is always 15, whatever time actually passed.
			if (System.currentTimeMillis() - lLastRun >= iFramesPerSec
					&& WRONG_SIZE == false)
			{
				if (activeScreen != null) {
					activeScreen.update(iFramesPerSec);
				}
				lRunCounter++;
				// Taken after update returns, so the time update takes is added to the gap.
				lLastRun = System.currentTimeMillis();
			}

		}

	}

	public void paint(Graphics g) {

		if (WRONG_SIZE) {
			int ww = getWidth();
			int hh = getHeight();
			g.setColor(0);
			g.fillRect(0, 0, ww, hh);
			if (Resources.imgRotation != null) {
				// Centered by halving the leftover space: a 240-wide screen and a 100-wide image
				// give x = 70.
				g.drawImage(Resources.imgRotation, (ww - Resources.iRotationW) >> 1, (hh - Resources.iRotationH) >> 1, 0);
			}
		} else {

			if (bScreenSizeAdjusted == false) {
				bScreenSizeAdjusted = true;
			}

			g.setColor(0x000000);
			// Clears 10 pixels past the Defines size in both directions before the screen draws.
			g.fillRect(0, 0, Defines.WIDTH + 10, Defines.HEIGHT + 10);
			if (activeScreen != null)
				activeScreen.paint(g);
		}
	}

	// ///////////////////////////Keys and other joys

	// ///////////////////////KEYPRESSED/////////////////////////////////
	protected void keyPressed(int keyCode) {

		// Keys is updated first so the screen's handler reads the flags and keyStates for this
		// press.
		keys.keyPressed(keyCode);
		// Predanie na aktualnu obrazovku
		if (activeScreen != null)
			activeScreen.keyPressed(keyCode);
	}

	// ///////////////////////KEYRELEASED/////////////////////////////////
	protected void keyReleased(int keyCode) {
		// On release the screen runs before Keys, so it still sees the flags set by the press.
		if (activeScreen != null)
			activeScreen.keyReleased(keyCode);

		keys.keyReleased(keyCode);

	}

	protected void pointerPressed(int x, int y) {
		// Predanie na aktualnu obrazovku
		if (activeScreen != null)
			activeScreen.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		// Predanie na aktualnu obrazovku
		if (activeScreen != null)
			activeScreen.pointerReleased(x, y);

	}

	protected void nasobic(int[] array) {
		// Prints each element doubled and followed by a comma, with a line break after indices 0,
		// 25, 50 and so on; [3, 4] prints 6, then a break, then 8.
		int length = array.length;
		for (int i = 0; i < length; i++) {
			System.out.print((array[i] << 1) + ", ");
			if (i % 25 == 0)
				System.out.println("");
		} // for
	}// nasobic

	/**
	 * This function triggers a vibration on devices that support it.
	 * 
	 * @param duration
	 *            Duration in milliseconds
	 */
	static void vibrate(int duration) {
		// Only runs when Settings.bVibration is on; any Throwable from the display is swallowed,
		// so the call never fails its caller.
		if (Settings.bVibration) {
			try {
				Display.getDisplay(X.singleton).vibrate(duration);
			} catch (Throwable t) {
				// Vibration failed!
			}
		}
	}

	protected void showNotify() {
		// Only the game and menu screens restart music when the canvas is shown again.
		if (activeScreen == scrGame) {
			X.soundManager.Play(X.MUSIC_GAME_ID, -1);
		}

		if (activeScreen == scrMenu) {
			X.soundManager.Play(X.MUSIC_MENU_ID, -1);
		}
	}

	protected void hideNotify() {
		// pause the game
		try {
			// Stop and onPause share one try, so an exception from Stop skips onPause; a null
			// activeScreen is caught here too.
			X.soundManager.Stop();
			activeScreen.onPause();
		} catch (Exception e) {

		}

	}

	protected void sizeChanged(int width, int height) {

		// The size is only stored; the layout picked in initCanvas is not redone.
		CH_W = width;
		CH_H = height;
	}
}
