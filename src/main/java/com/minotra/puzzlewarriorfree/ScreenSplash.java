/*
 * Shows a background for a countdown, then builds ScreenMenu and makes it the active screen. A
 * fire key or a tap skips the wait. Sound resources loaded by the constructor are released at the
 * hand-off, where music is forced on and saved.
 */
package com.minotra.puzzlewarriorfree;

import android.view.KeyEvent;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenSplash implements IScreen {

	final static int MODE_LOGO = 0;
	final static int MODE_SPLASH = 1;
	
	Canvas canvas;

	int mode;
	long modeDelay;

	
	ScreenSplash(Canvas canvas) 
	{
		Resources.loadSoundResources();
				
		this.canvas = canvas;
		// Counted down in the same units as update()'s tick. For example, ticks of 50 run 50
		// updates before the hand-off.
		modeDelay = 2500;				
		mode = MODE_LOGO;
		
	}

	
	public int getActualMode() {
		return mode;
	}

	
	public String getActualModeName() {
		return "Screen splash";
	}

	
	public void onPause() {
		
	}
	
	public void onResume() 
	{
		
	
	}
	
	public void update(long tick) {
		switch (mode) {
		case MODE_LOGO:

				// The hand-off happens on the first update() after the delay reaches 0 or below.
				if (modeDelay>0)
				{
					modeDelay-=tick;
				}
				else nextMode();
					
				break;
		
		}

		canvas.repaint();
	}

	
	private void nextMode() {
		
		switch (mode) {
		case MODE_LOGO:
			
			
			// Each hand-off forces the music setting on and saves it, overriding the stored
			// choice.
			Settings.bMusic=true;
			Settings.saveSettings();
			X.soundManager.SetSoundOn(true);
			Resources.releaseSoundResources();
			MainCanvas.scrMenu = new ScreenMenu(canvas);
			MainCanvas.activeScreen = MainCanvas.scrMenu;
			MainCanvas.scrSplash = null;
			canvas.repaint();
		
			InlogicMidletActivity.showAdMob("YOUR_ADMOB_PUBLISHER_ID", true, false);
			
				
			break;
		
	
		}
	}


	public void paint(Graphics g) {
		switch (mode) {
		case MODE_LOGO:
			paintInlogicMode(g);
			break;
		
		
		}

	}

	public void paintInlogicMode(Graphics g)
	{	
		
		
		Resources.paintBackground(g);
	
	}


	public void paintPOWMode(Graphics g) 
	{
		
		Resources.paintBackground(g);
		
	}
		
	
	
	public void keyPressed(int keyCode) 
	{
		this.canvas.repaint();
	}

	
	public void keyReleased(int keyCode) 
	{
		
		canvas.repaint();
		
		switch (mode) {
		case MODE_LOGO:
		case MODE_SPLASH:
			
			if (Keys.key_fire) {
				nextMode();
			}
			break;
		
	
		}
	}

	
	public void pointerPressed(int x, int y) {

	}

	
	public void pointerReleased(int x, int y) {
		
		
		switch (mode) {
		case MODE_LOGO:
		case MODE_SPLASH:
			
			{
				 // Fire is set only for the replayed call, then cleared so the flag does not carry
				 // into the next screen.
				 Keys.key_fire=true;
				
				 keyReleased(KeyEvent.KEYCODE_DPAD_CENTER);
				 
				 Keys.key_fire=false;
			}
			
			break;
		
		}
		
		
		
	}

	
}
