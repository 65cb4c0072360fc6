/*
 * Draws a one-row, wrap-around letter picker and keeps its scroll state in static fields.
 * chAlphabet holds an index into chars for each cell. updateKeyboard slides the row by the pixel
 * offset iPosX and, after a full cell, rotates every index by one. paint draws the cells shifted
 * by that offset, then the arrow and selector sprites. initVkey must run before painting or
 * reading a letter, because it sizes the cells from the font height and allocates chAlphabet.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class VKey
{

    // VKey

	// Constants
	static           char[] chars = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z' };

	static           int  FRAME_POS_Y = 0;

    static final     int  COLOR_FONT = 0xffffff;
    static final     int  COLOR_SELECTOR = 0xff0000;
	static final     int  COLOR_ARROWS   = 0xff0000;

	private static   int  iPosY = 0;
	private static   int  iPosX = 0;
	private static   int  iKeyboardX = 0;
	private static   int  iKeyboardY = 0;
	private static   int  SqrW = 30;
	private static   int  SqrH = 30;
	private static   int  SqrPosY;
	private static   int  iPosXOffset = 0;
	private static   int  iWidth;


	static boolean keyReleased = false;
	static boolean allKeysReleased = false;

	public static StringBuffer sb = new StringBuffer();

	static    int iNbOfChars;

	static int[] chAlphabet;

	/**
	 * Picks a vertical nudge for the arrows and selector for each exact screen size; any size not
	 * listed keeps the previous value, initially 0.
	 */
	public static void prepareGraphics(int W, int H)
	{
		// 176 x 220
		if( W == 176 && H == 220 )
			{FRAME_POS_Y = 2 ;}

		// 240 x 320
		if( W == 240 && H == 320 )
			{FRAME_POS_Y = 2 ;}

		// 240 x 400
		if( W == 240 && H == 400 )
			{FRAME_POS_Y = 2 ;}

		// 320 x 480
		if( W == 320 && H == 480 )
			{FRAME_POS_Y = 2 ;}

        // 360 x 640
		if( W == 360 && H == 640 )
			{FRAME_POS_Y = 2 ;}

		// 480 x 640
		if( W == 480 && H == 640 )
			{FRAME_POS_Y = -10;}

        // 480 x 800
		if( W == 480 && H == 800 )
			{FRAME_POS_Y = -7 ;}

        // 480 x 854
		if( W == 480 && H == 854 )
			{FRAME_POS_Y = -7 ;}
    }

	
	public static void initVkey( int w, Font fnt )
	{
        Resources.iBoardSelectorFrame = 0;

		SqrW = Fonts.iFontHeight*2;
		SqrH = Fonts.iFontHeight*2;

		iWidth = w;

		// Example: a font height of 15 gives 30-pixel cells, and w 240 gives 8 + 4 = 12 cells and
		// j = 4. If Defines.WIDTH is also 240, iPosXOffset is 0 and drawn column 4 starts at x
		// 120.
		iNbOfChars = (w/SqrW)+4;

		chAlphabet = new int[iNbOfChars];

		int j = (w>>1)/SqrW;

		iPosXOffset = (Defines.WIDTH>>1) - SqrW*j;

		SqrPosY = (SqrH-Fonts.iFontHeight)>>1;

		iMiddleY = (Fonts.iFontHeight)>>1;

		for ( int i=0; i<iNbOfChars; i++ )
		{
			chAlphabet[i] = i;
		}

		iKeyboardX = (Defines.WIDTH-iWidth)>>1;
		iKeyboardY = 0;
	}

	public static void setPosition(int y)
	{
		iPosY = y;
	}

	// function to call to have the correct clip and prevent alphabet from being drawed on the arrow
	public static void returnLeftClip(Graphics g) 
	{
		// + 26px which is the arrow's width
		g.setClip( 0, iPosY-SqrPosY,iKeyboardX+26,40);
	}

	public static void returnRightClip(Graphics g) 
	{
		// - 52px for the arrows width
		g.setClip( iWidth-52, iPosY-SqrPosY, 52 ,40);
	}

	public static char getChar()
	{
		int a;
		// The chosen letter is the one before the middle cell's, wrapping 0 to 25. With 12 fresh
		// cells the middle is cell 6, so the result is chars[5], 'F'; cell 5 is the one drawn in
		// column 4.
		a = chAlphabet[iNbOfChars>>1]-1 < 0 ? 25 : chAlphabet[iNbOfChars>>1]-1;

		return chars[a];
	}

	public static String getString()
	{
		sb.setLength(0);

		int a;
		a = chAlphabet[iNbOfChars>>1]-1 < 0 ? 25 : chAlphabet[iNbOfChars>>1]-1;

		return sb.append(chars[a]).toString();
	}

	public static void updateKeyboard(boolean bLeft, boolean bRight)
	{
        ++Resources.iBoardSelectorFrame;
        // Cycles 0 to 6; paint halves it to pick selector frames 0 to 3.
        if (Resources.iBoardSelectorFrame>6) Resources.iBoardSelectorFrame = 0;

		if (!allKeysReleased)
		{
			if (bLeft) iPosX+=5;
			if (bRight) iPosX-=5;

			// Each held direction moves the row 5 pixels per call. With 30-pixel cells the
			// threshold is 29, reached at 30 after 6 calls; then every index steps once and the
			// offset resets. Left steps letters back, right steps them forward.
			if ( Math.abs(iPosX) >= SqrW-1 )
			{
				if (iPosX<0)
				{
					for (int i=0; i<iNbOfChars; i++)
					{
						chAlphabet[i] = chAlphabet[i]+1 > 25 ? 0 : chAlphabet[i]+1;
					}
				}

				if (iPosX>0)
				{
					for (int i=0; i<iNbOfChars; i++)
					{
						chAlphabet[i] = chAlphabet[i]-1 < 0 ? 25 : chAlphabet[i]-1;
					}
				}

				iPosX=0;

				// Once a key release has been recorded, finishing a step freezes scrolling until
				// keyPressed clears both flags.
				if (keyReleased) allKeysReleased = true;
			}
		}
	}

	/**
	 * Draws an extra cell on the side the row moves toward: with 12 cells, cells 1 to 7 when
	 * shifted right, 2 to 8 when shifted left, and 1 to 8 at rest.
	 */
	public static void paint(Graphics g, boolean bActive)
	{
		// handle cases for scrolling
		if (iPosX>0)
		{
			for (int i=1; i<iNbOfChars-4; i++)
			{
				Fonts.drawStr( ""+chars[chAlphabet[i]], (i-1)*SqrW+iPosX+iPosXOffset , iPosY, 0, g );
			}
		}

		if (iPosX<0)
		{
			for (int i=2; i<iNbOfChars-3; i++)
			{
				Fonts.drawStr( ""+chars[chAlphabet[i]], (i-1)*SqrW+iPosX+iPosXOffset , iPosY, 0, g );
			}
		}

		if (iPosX==0)
		{
			for (int i=1; i<iNbOfChars-3; i++)
			{
				Fonts.drawStr( ""+chars[chAlphabet[i]], (i-1)*SqrW+iPosX+iPosXOffset , iPosY, 0, g );
			}
		}

		g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

		// draw arrows
		Resources.sprNameArrows.setFrame(1);
		Resources.sprNameArrows.setPosition(iKeyboardX,iPosY+FRAME_POS_Y);
		Resources.sprNameArrows.paint(g);

		Resources.sprNameArrows.setFrame(0);
		Resources.sprNameArrows.setPosition(iKeyboardX+iWidth - Resources.iNameArrW, iPosY+FRAME_POS_Y);
		Resources.sprNameArrows.paint(g);

		// Selector
        if (bActive)
        {
            Resources.sprBoardSelector.setFrame( Resources.iBoardSelectorFrame >> 1 );
            // Centres the selector on the keyboard: w 240 with 30-pixel cells puts it at
            // iKeyboardX + 120 - 14.
            Resources.sprBoardSelector.setPosition(iKeyboardX + (iWidth>>1) - ((SqrW-1)>>1), iPosY-SqrPosY+FRAME_POS_Y);
            Resources.sprBoardSelector.paint(g);
        }

        if (!bActive)
        {
            g.setColor(0xaaaaaa); // this is a hardcoded value becoz it's only needed once

            g.drawRect(iKeyboardX + (iWidth>>1) - ((SqrW-1)>>1), iPosY-SqrPosY+FRAME_POS_Y, Resources.iBoardSelectorW, Resources.iBoardSelectorH);
        }
	}

	public static void keyReleased()
	{
		keyReleased = true;
	}

	public static void keyPressed()
	{
		keyReleased = false;
		allKeysReleased = false;
	}

	public static int getPosKeyboard()
	{
		return iPosY;
	}

	private static int iMiddleY = 0;

	public static boolean isVKeyLeft(int xx, int yy)
	{

		boolean b = false;

		// Zones run from 50 pixels above iPosY to just under iPosY plus the font height rounded
		// down to even. Bounds are exclusive, so x exactly at iKeyboardX + 50 hits neither left
		// nor select.
		if (yy>iPosY-50 && yy < iPosY+(iMiddleY<<1))
		{
			if (xx>iKeyboardX && xx<(iKeyboardX+50))
			{
				b = true;
			}
		}

		return b;
	}

	public static boolean isVKeyRight(int xx, int yy)
	{
		boolean b = false;

		if (yy>iPosY-50 && yy < iPosY+(iMiddleY<<1))
		{
			if (xx>(iKeyboardX+iWidth-50) && xx<(iKeyboardX+iWidth))
			{
				b = true;
			}
		}

		return b;
    }

	public static boolean isVKeySelect(int xx, int yy)
	{
		boolean b = false;
		if (yy>iPosY-50 && yy < iPosY+(iMiddleY<<1))
		{
			if (xx<(iKeyboardX+iWidth-50) && xx>(iKeyboardX+50))
			{
				b = true;
			}
		}
        return b;
    }
}
