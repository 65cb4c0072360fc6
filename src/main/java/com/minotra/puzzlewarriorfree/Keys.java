/*
 * Tracks keypad state in static fields that the rest of the program reads, while one instance
 * built by MainCanvas receives every press and release. Each event first maps the code to a game
 * action through the canvas (except for the two soft keys). It then rewrites the per-key flags in
 * updateKeys and edits a GameCanvas-style bitmask in keyStates, with number keys 1, 3, 7 and 9
 * acting on diagonal pairs of direction bits. Every flag also needs keyDown, and any release
 * clears keyDown, so a release turns off all flags even while another key is still held.
 */
package com.minotra.puzzlewarriorfree;

import android.view.KeyEvent;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.GameCanvas;

public class Keys {

	/**
	 * Soft key codes, fixed by retrieveSoftKeys; events with these codes skip getGameAction and
	 * keep gameKey at 9999.
	 */
	static int iLeftKey, iRightKey, iEnterKey;
	/**
	 * Each flag below is rewritten on every press and release by updateKeys and is true only when
	 * keyDown holds and the event's code (or gameKey) matched.
	 */
	static boolean key_fn1 = false;
	static boolean key_fn2 = false;
	static boolean key_fire = false;
	static boolean key_num1 = false;
	static boolean key_num2 = false;
	static boolean key_num3 = false;
	static boolean key_num4 = false;
	static boolean key_num5 = false;
	static boolean key_num6 = false;
	static boolean key_num7 = false;
	static boolean key_num8 = false;
	static boolean key_num9 = false;
	static boolean key_num0 = false;
	static boolean key_up = false;

	static boolean key_left = false;
	static boolean key_right = false;
	static boolean key_down = false;

	/**
	 * 9999 means no game action; it is restored at the start of each event so a soft-key event
	 * never reuses the previous key's action.
	 */
	static int gameKey = 9999;
	/**
	 * Bitmask of the GameCanvas UP, DOWN, LEFT, RIGHT and FIRE bits, plus 0x200 and 0x400 for the
	 * left and right soft keys.
	 */
	static int keyStates = 0;
	static int lastKeyStates = 0;

	/**
	 * Set by every press and cleared by every release, whatever the key.
	 */
	static boolean keyDown = false;

	/**
	 * Last pressed code; releases leave it unchanged.
	 */
	static int actualKeyCode = 0;

	/**
	 * Code of the latest press or release, written by updateKeys.
	 */
	static int iKlavesnicka = 0;
	// ///

	private Canvas canvas;

	// Constructor
	Keys(Canvas canvas) {
		this.canvas = canvas;

		// These fields are static, so building another Keys resets the state shared by all
		// readers.
		gameKey = 9999;
		keyStates = 0;
		lastKeyStates = 0;
		keyDown = false;
		actualKeyCode = 0;
		retrieveSoftKeys();
	}

	/**
	 * Sets the codes of the "left" and "right" soft keys.
	 */
	private final void retrieveSoftKeys() {
		iLeftKey = -6;
		iRightKey = -7;
	}

	private void updateKeys(int keyCode) {
		iKlavesnicka = keyCode;
		key_fn1 = ((keyDown) && (iLeftKey == (keyCode)));
		key_fn2 = ((keyDown) && (iRightKey == (keyCode)));
		// Direction and fire flags match either a number-pad code or gameKey, so 4 and the left
		// D-pad action both raise key_left; number flags match the code only.
		key_fire = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_5 || gameKey == KeyEvent.KEYCODE_DPAD_CENTER));
		key_left = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_4 || gameKey == KeyEvent.KEYCODE_DPAD_LEFT));
		key_right = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_6 || gameKey == KeyEvent.KEYCODE_DPAD_RIGHT));
		key_up = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_2 || gameKey == KeyEvent.KEYCODE_DPAD_UP));
		key_down = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_8 || gameKey == KeyEvent.KEYCODE_DPAD_DOWN));
		key_num0 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_0));
		key_num1 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_1));
		key_num2 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_2));
		key_num3 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_3));
		key_num4 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_4));
		key_num5 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_5));
		key_num6 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_6));
		key_num7 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_7));
		key_num8 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_8));
		key_num9 = ((keyDown) && ((keyCode) == KeyEvent.KEYCODE_9));
	}

	public void keyPressed(int keyCode) {
		// keyDown must be true before updateKeys runs, or every flag would come out false.
		keyDown = true;
		actualKeyCode = keyCode;

		gameKey = 9999;
		if ((actualKeyCode != iLeftKey) && (actualKeyCode != iRightKey)) {
			gameKey = canvas.getGameAction(actualKeyCode);
		}
		// Must run after gameKey is set, since the direction and fire flags test it. Overlapping
		// codes raise two flags: KEYCODE_2 sets both key_up and key_num2.
		updateKeys(keyCode);

		// Obycajne klavesy

		// Klavesa 9
		if (keyCode == KeyEvent.KEYCODE_9) {
			// Diagonal keys set both bits of their pair and clear the opposite pair: 9 sets DOWN
			// and RIGHT and clears UP and LEFT.
			keyStates |= GameCanvas.DOWN_PRESSED | GameCanvas.RIGHT_PRESSED;
			keyStates &= ~(GameCanvas.UP_PRESSED | GameCanvas.LEFT_PRESSED);
		}
		// Klavesa 3
		else {
			if (keyCode == KeyEvent.KEYCODE_3) {
				keyStates |= GameCanvas.UP_PRESSED | GameCanvas.RIGHT_PRESSED;
				keyStates &= ~(GameCanvas.DOWN_PRESSED | GameCanvas.LEFT_PRESSED);
			} else {
				// Klavesa 7
				if (keyCode == KeyEvent.KEYCODE_7) {
					keyStates |= GameCanvas.DOWN_PRESSED | GameCanvas.LEFT_PRESSED;
					keyStates &= ~(GameCanvas.UP_PRESSED | GameCanvas.RIGHT_PRESSED);
				} else {
					// Klavesa 1
					if (keyCode == KeyEvent.KEYCODE_1) {
						keyStates |= GameCanvas.UP_PRESSED | GameCanvas.LEFT_PRESSED;
						keyStates &= ~(GameCanvas.DOWN_PRESSED | GameCanvas.RIGHT_PRESSED);
					} else {
						// The vertical bits (DOWN_PRESSED, UP_PRESSED) are only added here, while the
						// horizontal bits below also clear their opposite.
						if ((keyCode == KeyEvent.KEYCODE_8) || ((gameKey == KeyEvent.KEYCODE_DPAD_DOWN))) {
							keyStates |= GameCanvas.DOWN_PRESSED;
						} else {
							if ((keyCode == KeyEvent.KEYCODE_2) || ((gameKey == KeyEvent.KEYCODE_DPAD_UP))) {
								keyStates |= GameCanvas.UP_PRESSED;
							} else {
								if ((keyCode == KeyEvent.KEYCODE_4) || ((gameKey == KeyEvent.KEYCODE_DPAD_LEFT))) {
									// Only the first matching branch runs; pressing 4 while RIGHT
									// is set leaves LEFT as the only horizontal bit, since RIGHT
									// is cleared.
									keyStates |= GameCanvas.LEFT_PRESSED;
									keyStates &= ~(GameCanvas.RIGHT_PRESSED);
								} else {
									if ((keyCode == KeyEvent.KEYCODE_6) || ((gameKey == KeyEvent.KEYCODE_DPAD_RIGHT))) {
										keyStates |= GameCanvas.RIGHT_PRESSED;
										keyStates &= ~(GameCanvas.LEFT_PRESSED);
									} else {
										if ((keyCode == KeyEvent.KEYCODE_5) || ((gameKey == KeyEvent.KEYCODE_DPAD_CENTER))) {
											keyStates |= GameCanvas.FIRE_PRESSED;
										} else {
											if (keyCode == iLeftKey) {
												// 0x200 and 0x400 lie outside the GameCanvas
												// direction and fire bits and mark the left and
												// right soft keys.
												keyStates |= 0x200;
											} else {
												if (keyCode == iRightKey) {
													keyStates |= 0x400;
												}
											}// else
										}// else
									}// else
								}// else
							}// else
						}// else
					}// else
				}// else
			}// else
		}// else
	}

	public void keyReleased(int keyCode) {
		gameKey = 9999;
		// Saved before any bit is cleared, so lastKeyStates still holds the bits this release
		// removes.
		lastKeyStates = keyStates;

		if (iLeftKey != keyCode && iRightKey != keyCode) {
			gameKey = canvas.getGameAction(keyCode);
		}

		// Obycajne klavesy
		// Klavesa 9
		if (keyCode == KeyEvent.KEYCODE_9) {
			// A diagonal release clears only its own pair of bits; each branch, including the
			// final one for unmatched codes, sets keyDown false.
			keyStates &= ~(GameCanvas.DOWN_PRESSED | GameCanvas.RIGHT_PRESSED);
			keyDown = false;
		}
		// Klavesa 3
		else {
			if (keyCode == KeyEvent.KEYCODE_3) {
				keyStates &= ~(GameCanvas.UP_PRESSED | GameCanvas.RIGHT_PRESSED);
				keyDown = false;
			} else {
				// Klavesa 7
				if (keyCode == KeyEvent.KEYCODE_7) {
					keyStates &= ~(GameCanvas.DOWN_PRESSED | GameCanvas.LEFT_PRESSED);
					keyDown = false;
				} else {
					// Klavesa 1
					if (keyCode == KeyEvent.KEYCODE_1) {
						keyStates &= ~(GameCanvas.UP_PRESSED | GameCanvas.LEFT_PRESSED);
						keyDown = false;
					} else {
						if ((keyCode == KeyEvent.KEYCODE_8) || (gameKey == KeyEvent.KEYCODE_DPAD_DOWN)) {
							keyStates &= ~(GameCanvas.DOWN_PRESSED);
							keyDown = false;
						}// if
						else {
							if ((keyCode == KeyEvent.KEYCODE_2) || (gameKey == KeyEvent.KEYCODE_DPAD_UP)) {
								keyStates &= ~(GameCanvas.UP_PRESSED);
								keyDown = false;
							}// if
							else {
								if ((keyCode == KeyEvent.KEYCODE_4) || (gameKey == KeyEvent.KEYCODE_DPAD_LEFT)) {
									keyStates &= ~(GameCanvas.LEFT_PRESSED);
									keyDown = false;
								}// if
								else {
									if ((keyCode == KeyEvent.KEYCODE_6) || (gameKey == KeyEvent.KEYCODE_DPAD_RIGHT)) {
										keyStates &= ~(GameCanvas.RIGHT_PRESSED);
										keyDown = false;
									}// if
									else {
										if ((keyCode == KeyEvent.KEYCODE_5) || (gameKey == KeyEvent.KEYCODE_DPAD_CENTER)) {
											keyStates &= ~(GameCanvas.FIRE_PRESSED);
											keyDown = false;
										}// if
										else
											keyDown = false;
									}// else
								}// else
							}// else
						}// else
					}// else
				}// else
			}// else
		}// else

		// Runs with keyDown already false, so every flag is cleared, not just the released key's.
		updateKeys(keyCode);
	}
}
