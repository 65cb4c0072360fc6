/*
 * Vibrates the device for the given length, only while Settings.bVibration is on, ignoring any
 * failure.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Display;

public class Vibrator {
		
	public static void vibrate(int length)
	{
			if (Settings.bVibration)
			{
				try
				{
					Display.getDisplay(X.singleton).vibrate(length);
				}
				catch( Throwable _throwable )
				{
				}
			}
       
	}

}
