/*
 * Contract each game screen implements so that MainCanvas can pass frame updates, painting, key
 * and pointer input, and pause events to whichever screen is active.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Graphics;

public interface IScreen {
	
	public void update(long dt);
	public void paint(Graphics g);
	public void keyPressed(int keyCode);
	public void keyReleased(int keyCode);
	public void pointerPressed(int x, int y);
	public void pointerReleased(int x, int y);
	public String getActualModeName();
	public int getActualMode();
	public void onPause();
	public void onResume();
	

}
