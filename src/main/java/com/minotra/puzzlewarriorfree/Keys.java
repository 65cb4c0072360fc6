package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Canvas;

public class Keys {

	static int iLeftKey, iRightKey, iEnterKey;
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

	static int gameKey = 9999;
	static int keyStates = 0;
	static int lastKeyStates = 0;

	static boolean keyDown = false;

	static int actualKeyCode = 0;

	static int iKlavesnicka = 0;
	// ///

	private Canvas canvas;

	// Constructor
	Keys(Canvas canvas) {
		this.canvas = canvas;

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
		key_fire = ((keyDown) && ((keyCode) == 12 || gameKey == 23));
		key_left = ((keyDown) && ((keyCode) == 11 || gameKey == 21));
		key_right = ((keyDown) && ((keyCode) == 13 || gameKey == 22));
		key_up = ((keyDown) && ((keyCode) == 9 || gameKey == 19));
		key_down = ((keyDown) && ((keyCode) == 15 || gameKey == 20));
		key_num0 = ((keyDown) && ((keyCode) == 7));
		key_num1 = ((keyDown) && ((keyCode) == 8));
		key_num2 = ((keyDown) && ((keyCode) == 9));
		key_num3 = ((keyDown) && ((keyCode) == 10));
		key_num4 = ((keyDown) && ((keyCode) == 11));
		key_num5 = ((keyDown) && ((keyCode) == 12));
		key_num6 = ((keyDown) && ((keyCode) == 13));
		key_num7 = ((keyDown) && ((keyCode) == 14));
		key_num8 = ((keyDown) && ((keyCode) == 15));
		key_num9 = ((keyDown) && ((keyCode) == 16));
	}

	public void keyPressed(int keyCode) {
		keyDown = true;
		actualKeyCode = keyCode;

		gameKey = 9999;
		// Soft keys keep gameKey at 9999, so they can never match a game-action test below.
		if ((actualKeyCode != iLeftKey) && (actualKeyCode != iRightKey)) {
			gameKey = canvas.getGameAction(actualKeyCode);
		}
		// Must run after gameKey is set, since the direction and fire flags test it. Overlapping
		// codes raise two flags: code 9 sets both key_up and key_num2.
		updateKeys(keyCode);

		// Obycajne klavesy

		// Klavesa 9
		if (keyCode == 16) {
			keyStates |= 0x40 | 0x20;
			keyStates &= ~(2 | 4);
		}
		// Klavesa 3
		else {
			if (keyCode == 10) {
				keyStates |= 2 | 0x20;
				keyStates &= ~(0x40 | 4);
			} else {
				// Klavesa 7
				if (keyCode == 14) {
					keyStates |= 0x40 | 4;
					keyStates &= ~(2 | 0x20);
				} else {
					// Klavesa 1
					if (keyCode == 8) {
						keyStates |= 2 | 4;
						keyStates &= ~(0x40 | 0x20);
					} else {
						// The vertical bits (0x40, 2) are only added here, while the horizontal
						// bits below also clear their opposite.
						if ((keyCode == 15) || ((gameKey == 20))) {
							keyStates |= 0x40;
						} else {
							if ((keyCode == 9) || ((gameKey == 19))) {
								keyStates |= 2;
							} else {
								if ((keyCode == 11) || ((gameKey == 21))) {
									keyStates |= 4;
									keyStates &= ~(0x20);
								} else {
									if ((keyCode == 13) || ((gameKey == 22))) {
										keyStates |= 0x20;
										keyStates &= ~(4);
									} else {
										if ((keyCode == 12) || ((gameKey == 23))) {
											keyStates |= 0x100;
										} else {
											if (keyCode == iLeftKey) {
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
		// Snapshot taken before any bit is cleared, so lastKeyStates holds the state while the key
		// was still down.
		lastKeyStates = keyStates;

		if (iLeftKey != keyCode && iRightKey != keyCode) {
			int kc = keyCode;
			gameKey = canvas.getGameAction(kc);
		}

		// Obycajne klavesy
		// Klavesa 9
		if (keyCode == 16) {
			keyStates &= ~(0x40 | 0x20);
			keyDown = false;
		}
		// Klavesa 3
		else {
			if (keyCode == 10) {
				keyStates &= ~(2 | 0x20);
				keyDown = false;
			} else {
				// Klavesa 7
				if (keyCode == 14) {
					keyStates &= ~(0x40 | 4);
					keyDown = false;
				} else {
					// Klavesa 1
					if (keyCode == 8) {
						keyStates &= ~(2 | 4);
						keyDown = false;
					} else {
						if ((keyCode == 15) || (gameKey == 20)) {
							keyStates &= ~(0x40);
							keyDown = false;
						}// if
						else {
							if ((keyCode == 9) || (gameKey == 19)) {
								keyStates &= ~(2);
								keyDown = false;
							}// if
							else {
								if ((keyCode == 11) || (gameKey == 21)) {
									keyStates &= ~(4);
									keyDown = false;
								}// if
								else {
									if ((keyCode == 13) || (gameKey == 22)) {
										keyStates &= ~(0x20);
										keyDown = false;
									}// if
									else {
										if ((keyCode == 12) || (gameKey == 23)) {
											keyStates &= ~(0x100);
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

		// keyDown is false on every path above, so this call clears all key_ flags.
		updateKeys(keyCode);
	}
}
