/*
 * Draws an on-screen keyboard of square keys, either QWERTY letters or symbols, and turns touch
 * coordinates into the pressed character. createKeyboard must run first, because it sets the key
 * size and position in static fields that both painting and hit-testing read. setKeyboard chooses
 * the character table, or hides the keyboard by setting it to null.
 */
package com.minotra.puzzlewarriorfree;

import javax.microedition.lcdui.Graphics;

class virtualKeyboard {
	int buttonW;
	static int iPosX=0;
	static int iPosY=0;
	private static int WIDTH;
	private static int HEIGHT;
	static int charH =0;
	static int iCharPosY =0;
	static int iCharPosX =0;
	//set colors
	final static int KEYBOARD_OUTLINE=0x00000055;
	final static int KEYBOARD_TEXTS=0x00000055;
	final static int KEYBOARD_BACKGROUND=0x00ddaa33;

	static char chCharacter;
	/**
	 * Twenty-seven entries laid out in rows of ten, nine and eight keys; index 26 is drawn with
	 * the label "<<", but pressing it still returns the entry itself.
	 */
	char characte[]={'Q','W','E','R','T','Y','U','I','O','P','A','S','D',
'F','G','H','J','K','L','Z','X','C','V','B','N','M','~'};

	char numeriic[]={'1','2','3','4','5','6','7','8','9','0','\ufffd','$','-','/',':',
';','(',')','\'','&','@','"','.',',','?','!','~'};
	char[] alphabet=characte;
public virtualKeyboard () {
	}

public void createKeyboard (int x,int y,int w,int h,int charHeight) {
	iPosX =x;
	iPosY =y;
	charH = charHeight;
	WIDTH =w;
	HEIGHT=h;
	// Ten keys fill the width: with a width of 240 and a character height of 12, buttonW is 24,
	// and each label sits 6 pixels down and 12 pixels across within its key.
	buttonW =WIDTH/10;
	iCharPosY = (buttonW-charH)>>1;
	iCharPosX = buttonW >>1;
	}

	public void setKeyboard(int keyboard){
		if (keyboard==0) alphabet =characte;
		if(keyboard==1) alphabet =numeriic;
		if(keyboard==2) alphabet =null;

		}

public void paintButton(int x,int y,int a,Graphics g){
		// tlen
		g.setColor(KEYBOARD_OUTLINE);
		g.drawRect(x+1, y,buttonW,buttonW);
		g.drawRect(x+2, y,buttonW,buttonW);
		g.setColor(KEYBOARD_BACKGROUND);
		g.fillRect(x, y,buttonW,buttonW);
		g.setColor(KEYBOARD_OUTLINE);
		g.drawRect(x,y,buttonW,buttonW);

		if (a!=26){
			//button
			g.setColor(KEYBOARD_TEXTS);
			g.drawString(alphabet[a]+"",iCharPosX +x,iCharPosY+y,0);
			}else{
			g.setColor(KEYBOARD_TEXTS);
			g.drawString("<<",iCharPosX +x,iCharPosY+y,0);
			}
		}

public void paintSpace(int y,Graphics g ){
	//space
	g.setColor(0x00ddaa33);
	// Shift binds looser than subtraction, so this centres a bar six keys wide; for a width of 240
	// it starts at (240 - 144) >> 1 = 48.
	g.fillRect(WIDTH-buttonW*6>>1, y, buttonW*6,buttonW);
	g.setColor(0x00000055);
	g.drawRect(WIDTH-buttonW*6>>1, y, buttonW*6,buttonW);
	}

public void paintKeyboard (Graphics g) {

		if (alphabet!=null){
	//clp
	g.setClip(0,0,WIDTH,HEIGHT);
    //paint buttons
	for (int a=0;a<10;a++) {
		if (a<10) paintButton(buttonW*a,iPosY,a,g);//prva line
		if (a<9)paintButton(buttonW*a+(buttonW>>1),iPosY+(buttonW),a+10,g);//druha line
		if (a<8)paintButton(buttonW*a+buttonW,iPosY+(buttonW<<1),a+19,g);//treti line
		}

		paintSpace (iPosY+buttonW*3,g);//fourth line
		}

		}


public boolean pointerPressedHandled(int x , int y) {
	int iRow=0;
	boolean handled = false;
	if (alphabet!=null)
		if (y>iPosY && y<(iPosY + (buttonW<<2))) {
			// Rows 0 to 2 are the key rows and row 3 is the space bar; with buttonW 24, a touch at
			// x 50 in row 2 gives index 19 + (50 - 24) / 24 = 20.
			iRow = (y-iPosY)/buttonW;
			// Row 1 holds nine keys from half a key in and row 2 eight keys from one key in; a
			// touch beside them presses no key.
			handled = !(iRow==1 && (x<(buttonW>>1) || x>=(buttonW>>1)+buttonW*9)) && !(iRow==2 && (x<buttonW || x>=buttonW*9));
			if (iRow==0) {
					chCharacter = alphabet[x/buttonW];
					}
			if (iRow==1 && handled) chCharacter = alphabet[10+(x-(buttonW>>1))/buttonW];
			if (iRow==2 && handled) chCharacter = alphabet[19+(x-buttonW)/buttonW];
			if (iRow==3) chCharacter =(char)32;
			}
		return handled; 
		}
/**
 * chCharacter is static, so every instance shares it; a touch that is not handled leaves the
 * previous character in place.
 */
public char returnCharacter(){
	return chCharacter;
	}
}
