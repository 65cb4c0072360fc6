/*
 * Runs the profile screens shown before play: a four-slot profile list, a create/edit form where a
 * hero class is picked on a three-place carousel and a name is typed, a delete confirmation, and a
 * pass-through that goes straight to the map. Profile data sits in static arrays shared with other
 * screens and is kept as one record in the "PROFILES" record store. Taps are turned into the same
 * Keys flags that keys set, then replayed through MainCanvas.canvas key calls, so most of the
 * logic lives in keyReleased. The constructor loads saved profiles, and update leaves the loading
 * mode once preview resources are ready.
 */
package com.minotra.puzzlewarriorfree;

import android.view.KeyEvent;

import inlogic.android.app.InlogicMidletActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Implements DialogConfirmCallback so the name-entry dialog opened in switchPhaseOfCreating can
 * return its text through dialogConfirmed.
 */
public class ScreenSelect implements IScreen, InlogicMidletActivity.DialogConfirmCallback
{	
	//strencky
	static         String[] strProfileNames        = {X.texts.getHashedString("EMPTY"), X.texts.getHashedString("EMPTY"), X.texts.getHashedString("EMPTY"), X.texts.getHashedString("EMPTY")};
	/**
	 * Indexed by the hero type (0 to 2) held in iPlayerSelected and iHeroType; the chosen entry is
	 * drawn as the header of the create form.
	 */
	static         String[] strClasses             = {X.texts.getHashedString("MAG"), X.texts.getHashedString("WAR"), X.texts.getHashedString("ASS")};
	//posunuti
	static int MENU_POS_Y = 0;
	static int STRING_DIFF_Y = 0;
	static int VKEY_WIDTH=0;
	static int VKEY_DIFF_Y=0;
	static int PROFILE_ARR_X = 0;
	static int PROFILE_ARR_Y = 0;
	static int CHARACTERS_Y = 0;
	static int CHARACTERS_X = 0;
	static int WINDOWS_POS_DIFF = 0;
	/**
	 * Starts at 18, unlike the other layout values, which start at 0; prepareGraphics changes it
	 * for only two resolutions.
	 */
	static int PLAYER_SELECTION_SCREEN_DIFFY = 18;
    
	 static boolean bLeft           = false;
	 static boolean bRight          = false;
	 /**
	  * While true, paint draws the name error window, and the next tap or key release only clears
	  * it.
	  */
	 static boolean bShowMessage    = false;

	static int     menuConfirmationY         = 0;
	static int     nameSelectionPosY         = 0;

	//ARITMETICKE
	static int[] iProfileEnable = new int[4];
    static int[] iHeroType      = new int[4];
	static int   iProfileSelected         = 0; 
	static int   iPlayerSelected          = 0; 
    static int   iPhaseOfCreating         = 0;
    /**
     * Filled by loadProfiles from the record store; each slot's entry in the record carries a copy
     * of this value.
     */
    static int   iActiveProfile           = -1;
    
	/**
	 * Shared buffer holding the name being created or edited; it is filled from a slot name, from
	 * the dialog text or with a default name, and it is what a commit stores.
	 */
	static StringBuffer sb        = new StringBuffer();
	private static RecordStore rsobj_loadsave = null;

	final         int MODE_LOADING_RES   = 0;
	final         int MODE_SELECTION     = 1;
	final         int MODE_CONFIRMATION  = 2;

	final         int PROFILE_SLOTS      = 4;
	
	int           menuPosY;
	long          modeDelay;
	int           modeState;
	int           nextMode;

	/**
	 * Sets layout offsets only for the listed exact screen sizes. Any other size keeps the values
	 * already held (zeros, or 18 for PLAYER_SELECTION_SCREEN_DIFFY), and WINDOWS_POS_DIFF is set
	 * only for 480x640. Example: 240x320 gives MENU_POS_Y 130 and PROFILE_ARR_X 175.
	 */
	public static void prepareGraphics(int mWIDTH, int mHEIGHT)
	{
		if (mWIDTH==176 && mHEIGHT==220)
		{
			MENU_POS_Y 			= 100;
			STRING_DIFF_Y 		= 14;
			VKEY_WIDTH 			= 130;
			VKEY_DIFF_Y 		= 1;
			PROFILE_ARR_X 		= 130;
			PROFILE_ARR_Y 		= 18;
			CHARACTERS_Y 		= -10;
			CHARACTERS_X 		= 40;
			PLAYER_SELECTION_SCREEN_DIFFY = 7;						}
          if (mWIDTH==240 && mHEIGHT==320)
        {
			MENU_POS_Y 			= 130;
			STRING_DIFF_Y 		= 18;
			VKEY_WIDTH 			= 175;
			VKEY_DIFF_Y 		= 4;
			PROFILE_ARR_X 		= 175;
			PROFILE_ARR_Y 		= 26;
			CHARACTERS_Y 		= 3;
			CHARACTERS_X 		= 40;
			PLAYER_SELECTION_SCREEN_DIFFY = 10;						}
        if (mWIDTH==240 && mHEIGHT==400)
        {
			MENU_POS_Y 			= 200;
			STRING_DIFF_Y 		= 18;
			VKEY_WIDTH 			= 175;
			VKEY_DIFF_Y 		= 4;
			PROFILE_ARR_X 		= 175;
			PROFILE_ARR_Y 		= 26;
			CHARACTERS_Y 		= 3;
			CHARACTERS_X 		= 40;						}
           if (mWIDTH==320 && mHEIGHT==240)
        {
			PROFILE_ARR_X 		= 130;
			PROFILE_ARR_Y 		= 21;
			MENU_POS_Y 			= 100;
			STRING_DIFF_Y 		= 14;
			VKEY_WIDTH 			= 130;
			VKEY_DIFF_Y 		= 1;
			CHARACTERS_Y 		= 0;
			CHARACTERS_X 		= 90;					}
        if (mWIDTH==320 && mHEIGHT==480)
        {
			MENU_POS_Y 			= 200;
			STRING_DIFF_Y 		= 20;
			VKEY_WIDTH 			= 200;
			VKEY_DIFF_Y 		= 12;
			PROFILE_ARR_X 		= 175;
			PROFILE_ARR_Y 		= 37;
			CHARACTERS_Y 		= -20;
			CHARACTERS_X 		= 55;							}
        if (mWIDTH==360 && mHEIGHT==640)
        {
			MENU_POS_Y 			= 340;
			STRING_DIFF_Y 		= 28;
			VKEY_WIDTH 			= 250;
			VKEY_DIFF_Y 		= 4;
			PROFILE_ARR_X 		= 250;
			PROFILE_ARR_Y 		= 37;
			CHARACTERS_Y 		= 50;
			CHARACTERS_X 		= 60;								}
        if (mWIDTH==480 && mHEIGHT==640)
        {
			MENU_POS_Y 			= 300;
			STRING_DIFF_Y 		= 35;
			VKEY_WIDTH 			= 350;
			VKEY_DIFF_Y 		= 15;
			PROFILE_ARR_X 		= 350;
			PROFILE_ARR_Y 		= 50;
			CHARACTERS_Y 		= 80;
			CHARACTERS_X 		= 80;
			WINDOWS_POS_DIFF 	= 40;								}
        if (mWIDTH==480 && mHEIGHT==800)
        {
			MENU_POS_Y 			= 420;
			STRING_DIFF_Y 		= 35;
			VKEY_WIDTH 			= 350;
			VKEY_DIFF_Y 		= 15;
			PROFILE_ARR_X 		= 350;
			PROFILE_ARR_Y 		= 50;
			CHARACTERS_Y 		= 80;
			CHARACTERS_X 		= 80;
		}
        if (mWIDTH==480 && mHEIGHT==854)
        {
			MENU_POS_Y 			= 420;
			STRING_DIFF_Y 		= 35;
			VKEY_WIDTH 			= 350;
			VKEY_DIFF_Y 		= 15;
			PROFILE_ARR_X 		= 350;
			PROFILE_ARR_Y 		= 50;
			CHARACTERS_Y 		= 80;
			CHARACTERS_X 		= 80;
		}
	}

	int iScreenIndex=0; // 0 - screen create profile, 1 - screen select profile, 2 - screen ecen with map
	int           mode; 
	int           modeTransition; 
	int[]         iPlayerSelection = new int[3];
	Canvas        canvas;                

	/**
	 * iPhase picks the sub-screen (see iScreenIndex). The carousel starts as {2, 0, 1}, so hero
	 * type 0 is in the middle and selected. loadProfiles runs last so saved names replace the
	 * EMPTY defaults.
	 */
	ScreenSelect(Canvas canvas, int iPhase)
	{
		this.canvas = canvas;
		mode  = MODE_LOADING_RES;
		modeTransition = 0;
		iProfileSelected=0;
		
		iPhaseOfCreating = 0;
		Resources.restartPointer();
		iPlayerSelection[0] = 2;
		iPlayerSelection[2] = 1;
		iPlayerSelected = iPlayerSelection[1];
		iScreenIndex=iPhase;
		
		loadProfiles();
	}

	public void update(long delta)
	{
		// Only the loading mode does work here; the other modes change state through input and
		// only need the repaint below.
		switch (mode)
		{
			case MODE_LOADING_RES:
			{
				if (iScreenIndex!=2)
				{
				  Resources.loadPreview();
				  // The name row sits below the class header, the character backdrop and another
				  // top bar, moved up by WINDOWS_POS_DIFF; the confirm row below adds two more top
				  // bars, two more items and 4 more pixels.
				  nameSelectionPosY = Resources.iMenuTopH+3+Resources.iMenuItemH+Resources.iCharackterBackH+Resources.iMenuTopH - WINDOWS_POS_DIFF;
				  menuConfirmationY = Resources.iMenuTopH+7+Resources.iMenuItemH+Resources.iCharackterBackH+Resources.iMenuTopH*3+Resources.iMenuItemH*2 - WINDOWS_POS_DIFF;
				  mode = MODE_SELECTION;  
				}  
				// Sub-screen 2 skips selection: it sets up the active hero, loads the player for
				// its slot, swaps the active screen for a new ScreenMap and drops this screen from
				// MainCanvas.
				if (iScreenIndex==2)
				{
				OnePlayer.initCharacteristic(ScreenMenu.iActiveSprite);
				state.loadPlayer(OnePlayer.getSlot());
				MainCanvas.scrMap       =  new ScreenMap(canvas, true, false);
				MainCanvas.activeScreen = MainCanvas.scrMap;  
				MainCanvas.scrSelect    = null;

				InlogicMidletActivity.showAdMob("ADMOB_AD_UNIT_ID", true, false);
				iProfileSelected = OnePlayer.getSlot();
			 	// Refills the slot name from the shared buffer and marks the slot used, keeping
			 	// the static profile arrays matched to the slot being played.
			 	strProfileNames[iProfileSelected] = sb.toString();
				iProfileEnable[iProfileSelected] = 1;
				}
			}
			break;
		}

		canvas.repaint();
	}

	public void paint(Graphics g)
	{
		switch (mode)
		{
			case MODE_LOADING_RES:
			{
				Resources.paintMenuBackground(g);
			}
			break;
            case MODE_SELECTION:
			{
            	if (iScreenIndex ==0)
				{
				paintCreateProfile(g); 
				} 
            	if (iScreenIndex ==1)
				{
				paintSelectProfile(g); 	
				}
                
                // The error window is drawn over whichever sub-screen was painted, with the text
                // block centred vertically inside the window.
                if (bShowMessage == true)
				{
                    Resources.paintWindow((Defines.HEIGHT-Resources.iWindowH)>>1, g);
                   
                    Resources.prepareText(X.texts.getHashedString("ERROR_NAME"));
                    int iTextY = (Resources.iWindowH-Resources.returnTextHeight()*Fonts.iFontHeight)>>1;
                    Resources.drawLoadedString(g, (Defines.WIDTH-Resources.iWindowW*6)>>1, ((Defines.HEIGHT-Resources.iWindowH)>>1)+iTextY);
                }
			}
			break;
            case MODE_CONFIRMATION:
			{
				paintConfirmationQuestion(g);
			}
			break;
		}
	}
    int getActiveProfile()
	{
		return iActiveProfile;
	}

	public void onPause()
	{
		X.soundManager.Stop(0);
	}

	public void onResume()
	{
		X.soundManager.Play(X.MUSIC_MENU_ID, -1);
	}

	private int getClickedMap(int x, int y)
	{
		return -1;
	}

	private String getMenuItemString(int i)
	{
		return "mode creating profile";
	}

	public String getActualModeName()
	{
		return "Screen select";
	}

	public int getActualMode()
	{
		return mode;
	}
    
    /**
     * Draws the profile list first so the delete question appears over it.
     */
    public void paintConfirmationQuestion(Graphics g)
	{
		paintSelectProfile(g);
		Resources.paintWindow((Defines.HEIGHT-Resources.iWindowH)>>1, g);
        Resources.paintBottomBar(g, false);
		Resources.paintLeftButton(1, g);
        Resources.paintRightButton(0, g);

        Resources.prepareText(X.texts.getHashedString("DELETE_PROFILE"));
        int iTextY = (Resources.iWindowH-Resources.returnTextHeight()*Fonts.iFontHeight)>>1;
        Resources.drawLoadedString(g, (Defines.WIDTH-Resources.iWindowW*6)>>1, ((Defines.HEIGHT-Resources.iWindowH)>>1)+iTextY);
	}
    
	/**
	 * Draws the four slot names centred in the menu rows; the selected slot gets one colour and
	 * the rest another. Centring uses the width of the upper-cased name.
	 */
	public void paintSelectProfile(Graphics g)
	{
		Resources.paintMenuBackground(g);
		Resources.paintMenu(g, PROFILE_SLOTS, MENU_POS_Y, iProfileSelected);
        Resources.paintBottomBar(g, false);
      	Resources.paintLeftButton(2, g);
        Resources.paintRightButton(5, g);
		int i;
		int iTextDiff = ((Resources.iMenuItemH-Fonts.iFontHeight)>>1);
		for (i=0; i<PROFILE_SLOTS; i++)
		{
			if (i==iProfileSelected) g.setColor(16711680);
			if (i!=iProfileSelected) g.setColor(16777215);
			Fonts.drawStr(strProfileNames[i], (Defines.WIDTH-Fonts.strWidth(strProfileNames[i].toUpperCase(), 0))>>1, MENU_POS_Y+Resources.iMenuItemH*i+iTextDiff, 0, g);
		} 
	}

	/**
	 * The form has three rows (class header, name and confirm) and the row whose index equals
	 * iPhaseOfCreating is the highlighted one. The two side carousel sprites come from
	 * returnSprite and the middle one from a fixed mapping of hero types 0, 1 and 2 to sprPlayer1,
	 * sprPlayer2 and sprPlayer3.
	 */
	public void paintCreateProfile(Graphics g)
	{
		int iSmallPlayersPosY   = 0;
		int iSmallPlayer1PosX   = 0;
		int iSmallPlayer2PosX   = 0;
		int iPlayerPosY  	    = 0; 
	
		Resources.paintMenuBackground(g);
		if (iPhaseOfCreating == 0) Resources.paintMenu(g, 1, Resources.iMenuTopH+1, 0);
		else					   Resources.paintMenu(g, 1, Resources.iMenuTopH+1, -1);
        Resources.paintBottomBar(g, false);
		if (iPhaseOfCreating != -1)	Resources.paintLeftButton(2, g);

		if (iPhaseOfCreating == 1) Resources.paintMenu(g, 1, nameSelectionPosY, 0);
		else					   Resources.paintMenu(g, 1, nameSelectionPosY, -1);

		if (iPhaseOfCreating == 2) Resources.paintMenu(g, 1, menuConfirmationY, 0);
		else					   Resources.paintMenu(g, 1, menuConfirmationY, -1);
		
		g.drawImage(Resources.imgCharackterBack, (Defines.WIDTH-Resources.iCharackterBackW)>>1, Resources.iMenuTopH+2+Resources.iMenuItemH, 0);
		
		iSmallPlayersPosY = Resources.iMenuTopH+2+Resources.iMenuItemH+15 + CHARACTERS_Y;
		iSmallPlayer1PosX = CHARACTERS_X;
		iSmallPlayer2PosX = Defines.WIDTH-CHARACTERS_X-Resources.sprPlayer2.getWidth();
		for (int i=0; i<3; i++)
		{
    		if (i==0)
			{
				Resources.returnSprite(iPlayerSelection[i]).setFrame(0);
				Resources.returnSprite(iPlayerSelection[i]).setPosition(iSmallPlayer1PosX, iSmallPlayersPosY);
				Resources.returnSprite(iPlayerSelection[i]).paint(g);
			}
    		if (i==1)
			{
    			if (iPlayerSelection[i] == 0) Resources.sprPlayerPreview = Resources.sprPlayer1;
    			if (iPlayerSelection[i] == 1) Resources.sprPlayerPreview = Resources.sprPlayer2;
    			if (iPlayerSelection[i] == 2) Resources.sprPlayerPreview = Resources.sprPlayer3;  
                // Puts the large preview above the bottom of the character backdrop, subtracting
                // the sprite's width and the per-resolution offset.
                iPlayerPosY = Resources.iMenuTopH+Resources.iMenuItemH+Resources.iCharackterBackH-Resources.sprPlayerPreview.getWidth() - PLAYER_SELECTION_SCREEN_DIFFY;
				Resources.sprPlayerPreview.setFrame(0);
				Resources.sprPlayerPreview.setPosition((Defines.WIDTH-Resources.sprPlayerPreview.getWidth())>>1, iPlayerPosY);
    			Resources.sprPlayerPreview.paint(g);
			}
			if (i==2)
			{
				Resources.returnSprite(iPlayerSelection[i]).setFrame(0);
				Resources.returnSprite(iPlayerSelection[i]).setPosition(iSmallPlayer2PosX, iSmallPlayersPosY);
				Resources.returnSprite(iPlayerSelection[i]).paint(g);
			}                           
		}  
    	
        // Centres the arrow span of width PROFILE_ARR_X. Example at 240x320: iArrowX = (240 - 175)
        // >> 1 = 32, so frame 1 is drawn at x 32 and frame 0 at 207 minus the arrow width.
        int iArrowX = (Defines.WIDTH-PROFILE_ARR_X)>>1;
        String strHeader = strClasses[iPlayerSelected];
		String strContinue = X.texts.getHashedString("PROFILE_OK");

		Resources.sprNameArrows.setFrame(1);
		Resources.sprNameArrows.setPosition(iArrowX, PROFILE_ARR_Y);
		Resources.sprNameArrows.paint(g);
		Resources.sprNameArrows.setFrame(0);
		Resources.sprNameArrows.setPosition(PROFILE_ARR_X+iArrowX-Resources.iNameArrW, PROFILE_ARR_Y);
		Resources.sprNameArrows.paint(g);
		int iTextDiff = ((Resources.iMenuItemH-Fonts.iFontHeight)>>1);
        Fonts.drawStr(strHeader, (Defines.WIDTH-Fonts.strWidth(strHeader, 0))>>1, Resources.iMenuTopH+iTextDiff, 0, g);
		Fonts.drawStr(strContinue, (Defines.WIDTH-Fonts.strWidth(strContinue, 0))>>1, menuConfirmationY+iTextDiff, 0, g);
		Fonts.drawStr(sb.toString(), (Defines.WIDTH-Fonts.strWidth(sb.toString(), 0))>>1, nameSelectionPosY+iTextDiff, 0, g);

	}

    static String returnProfileName()
    {
    	return strProfileNames[iProfileSelected];
    }

    /**
     * Any exception, including a store that does not exist, is ignored, so it can run before every
     * save.
     */
    public void deleteProfiles()
	{ 
        try
        {
            RecordStore.deleteRecordStore("PROFILES");
		}
		catch (Exception e)
		{
   		// do nothing
		}
	}
    
    /**
     * Rewrites the store from scratch as one record, giving each of the four slots an int enabled
     * flag, a UTF name, an int hero type and the int iActiveProfile, in that order. loadProfiles
     * reads the same order, so both must change together. On failure the store is deleted again.
     */
    public void saveProfiles()
	{
    	deleteProfiles();
		try
		{
			rsobj_loadsave = RecordStore.openRecordStore("PROFILES", true);
			ByteArrayOutputStream bbos = new ByteArrayOutputStream();
    		DataOutputStream dos = new DataOutputStream(bbos);

				for (int i=0; i<PROFILE_SLOTS; i++)
		    	{
                	dos.writeInt(iProfileEnable[i]);
                	dos.writeUTF(strProfileNames[i]);
                	dos.writeInt(iHeroType[i]);
					dos.writeInt(iActiveProfile);
      			}

    		byte[] anInteger = bbos.toByteArray();
    		rsobj_loadsave.addRecord(anInteger,0,anInteger.length);
    		rsobj_loadsave.closeRecordStore();
		}
		catch (Exception e)
		{
			deleteProfiles();
		}
		finally
		{
			if(rsobj_loadsave!=null)
			try
			{
				rsobj_loadsave.closeRecordStore();
			}
			catch(Exception ee)
			{
			}
		}
	}
    
    /**
     * Reads only the first record in the enumeration. If the store is missing or unreadable the
     * exception is swallowed and the arrays keep their current values. Each slot reads
     * iActiveProfile again, so the value read for the last slot remains.
     */
    public void loadProfiles()
	{
		try
		{
			rsobj_loadsave = RecordStore.openRecordStore("PROFILES", false);
			RecordEnumeration re = rsobj_loadsave.enumerateRecords(null,null,false);
			int recID = re.nextRecordId();
			byte[] b = rsobj_loadsave.getRecord(recID);

			ByteArrayInputStream bbis = new ByteArrayInputStream(b);
    		DataInputStream dis = new DataInputStream(bbis);

			for (int i=0; i<PROFILE_SLOTS; i++)
		    {
                iProfileEnable[i] = dis.readInt();
                strProfileNames[i] = dis.readUTF();
                iHeroType[i] = dis.readInt();
				iActiveProfile = dis.readInt();
				System.out.println("iHeroType[i] : " + iHeroType[i]);
      		}

    		rsobj_loadsave.closeRecordStore();
		}
		catch (Exception e)
		{
		}
		finally
		{
			if(rsobj_loadsave!=null)
			try
			{
				rsobj_loadsave.closeRecordStore();
			}
			catch(Exception ee)
			{
			}
		}
	}   

	public void pointerReleased(int x, int y)
	{
	}

	//LEFT/RIGHT KEY - CLICK
	public void pointerPressed(int x, int y)
	{
	    Keys.key_fn1 = false;
        Keys.key_fn2 = false;
        
        if (bShowMessage == true)
		{
            bShowMessage = false;
            return;
        }
        
        switch (mode)
		{
			case MODE_SELECTION:
            	if (iScreenIndex ==0)
				{
                	if (Resources.isInLeftButton(x, y))
					{
        				Keys.key_fn1 = true;
        				Keys.key_fn2 = false;
						Keys.key_fire = false;
						MainCanvas.canvas.keyReleased(Keys.iLeftKey);
						break;
        			}
        			else if (Resources.isInRightButton(x, y))
					{
        				Keys.key_fn1 = false;
        				Keys.key_fn2 = true;
						Keys.key_fire = false;
						MainCanvas.canvas.keyPressed(Keys.iRightKey);
						break;
        			}
        			else if (switchPhaseOfCreating(x, y))
					{
                        pointerInPhase(x, y);
        			}
				}
		
				if (iScreenIndex == 1)
				{
					if (Resources.isInLeftButton(x, y))
        			{
        				Keys.key_fn1 = true;
        				Keys.key_fn2 = false;
						Keys.key_fire = false;
						MainCanvas.canvas.keyReleased(Keys.iLeftKey);
        			}
        			else if(Resources.isInRightButton(x, y))
					{
        				// The right button enters the delete confirmation directly instead of
        				// going through keyPressed.
        				mode  = MODE_CONFIRMATION;
					}
        			else if(Resources.isInMenu(x, y))
					{
						iProfileSelected = Resources.iReturnSelectedItemMenu(x, y);
						if (Resources.enterMenuItem(iProfileSelected))
						{
	        				Keys.key_fn1 = false;
	        				Keys.key_fn2 = false;
							Keys.key_fire = true;
							MainCanvas.canvas.keyReleased(KeyEvent.KEYCODE_DPAD_CENTER);
	        			}
					}
				}
			break;

			case MODE_CONFIRMATION:
			{
				if (Resources.isInLeftButton(x, y))
				{
    				Keys.key_fn1 = true;
    				Keys.key_fn2 = false;
					Keys.key_fire = false;
					// Sent as keyPressed with key_fn1 set, so keyPressed in confirmation mode
					// deletes the selected profile; the right button goes back without deleting.
					MainCanvas.canvas.keyPressed(Keys.iLeftKey);
    			}
    			else if (Resources.isInRightButton(x, y))
				{
    				Keys.key_fn1 = false;
    				Keys.key_fn2 = true;
					Keys.key_fire = false;
					MainCanvas.canvas.keyPressed(Keys.iRightKey);
    			}
			}
			break;
		}
	}

	public void keyPressed(int keyCode)
	{
		switch (mode)
		{
			case MODE_SELECTION:
            	if (iScreenIndex ==1)
				{
					if (Keys.key_fn2)
					{
						// key_fn2 on the profile list asks for delete confirmation.
						mode  = MODE_CONFIRMATION;					
					}
					canvas.repaint();
				}
            	if (iScreenIndex ==0)
				{   
					// In the name row only the left and right state is kept in bLeft and bRight;
					// keyReleased does not react to left or right in this row.
					if (iPhaseOfCreating == 1)
					{
						bLeft 					 = false;
                    	bRight               	 = false;
						if (Keys.key_left)         bLeft = true;
						if (Keys.key_right)        bRight = true;
					}
				}
			break;
			case MODE_CONFIRMATION:
			{
            	if (Keys.key_fn1)
				{
        			Keys.key_fn1 = false;
					Keys.key_fire = false;
					iScreenIndex = 1;
					mode = MODE_SELECTION;
					deleteProfile();
        		}
				if (Keys.key_fn2)
				{
        			Keys.key_fn2 = false;
					Keys.key_fire = false;  
					iScreenIndex = 1;
					mode = MODE_SELECTION;

				}
			}
			break;
		}
	}

	public void keyReleased(int keyCode)
	{
    	if (bShowMessage == true)
		{
    		bShowMessage = false;
    		return;
    	}
    	
    	switch (mode)
		{
			case MODE_SELECTION:
			{
				if (iScreenIndex == 0)
                {
                    // Up and down move through the three form rows, clamped to 0 through 2.
                    if (Keys.key_up)
					{
						iPhaseOfCreating--;
						if (iPhaseOfCreating < 0) iPhaseOfCreating = 0;
					}
                    if (Keys.key_down)
					{
						iPhaseOfCreating++;
						if (iPhaseOfCreating > 2) iPhaseOfCreating = 2;	
					}
                    
					if (iPhaseOfCreating == 0)
					{
						// Left turns the carousel [a, b, c] into [b, c, a]. From {2, 0, 1} it
						// gives {0, 1, 2}, selecting type 1; right does the reverse and gives {1,
						// 2, 0}.
						if (Keys.key_left)
						{
							int hlp             = iPlayerSelection[0];
							iPlayerSelection[0] = iPlayerSelection[1];
							iPlayerSelection[1] = iPlayerSelection[2];
							iPlayerSelection[2] = hlp;
							iPlayerSelected = iPlayerSelection[1];
							OnePlayer.initCharacteristic(iPlayerSelected);
					    }
						if (Keys.key_right)
						{
							int hlp             = iPlayerSelection[2];
							iPlayerSelection[2] = iPlayerSelection[1];
							iPlayerSelection[1] = iPlayerSelection[0];
							iPlayerSelection[0] = hlp;
							iPlayerSelected = iPlayerSelection[1];
							OnePlayer.initCharacteristic(iPlayerSelected);
                        }
					}	
                }
                if (iScreenIndex == 1)
				{
					if (Keys.key_up)
					{
						iProfileSelected--;
						if (iProfileSelected < 0) iProfileSelected = 0;
					}
					if (Keys.key_down)
					{
						iProfileSelected++;
						// Slot index is clamped to 0 through 3, matching the four profile slots.
						if (iProfileSelected > 3) iProfileSelected = 3;
					}
    				// idx 0 means the slot still holds the EMPTY text, so no profile is saved
    				// there.
    				int idx = strProfileNames[iProfileSelected].compareTo(X.texts.getHashedString("EMPTY"));
			        if (Keys.key_fn2 && idx != 0)
					{
    					sb.setLength(0);
    					sb.append(strProfileNames[iProfileSelected]);

    					iPlayerSelected = iHeroType[iProfileSelected];
    					// The carousel turns so that the saved hero type is in its middle.
    					iPlayerSelection[0] = (iPlayerSelected + 2) % 3;
    					iPlayerSelection[1] = iPlayerSelected;
    					iPlayerSelection[2] = (iPlayerSelected + 1) % 3;
    					OnePlayer.initCharacteristic(iPlayerSelected);
    					iScreenIndex = 0;
    					iPhaseOfCreating = 0; 
					}
					
					if (Keys.key_fire)
					{
                        if(idx == 0)
						{
							iPhaseOfCreating = 0;
							iScreenIndex = 0;
							// An empty slot gets a default name built from its 1-based number, for
							// example slot 2 becomes "PLAYER3".
							strProfileNames[iProfileSelected] = "PLAYER"+(iProfileSelected+1);
							sb.setLength(0);
							sb.append(strProfileNames[iProfileSelected]);
						}
						if(idx != 0)
						{
							sb.setLength(0);
							sb.append(strProfileNames[iProfileSelected]);

							iPlayerSelected = iHeroType[iProfileSelected];
							OnePlayer.initCharacteristic(iPlayerSelected);
							iScreenIndex = 0;
							// Setting the confirm row here means the fire block below commits
							// straight away, so firing on a used slot goes directly to the menu
							// with that profile.
							iPhaseOfCreating = 2;
						}
						
					}
				}
			}
			break;
		}

		if (Keys.key_fire)
		{
			// Fire commits only from the confirm row; in any other row the method returns here,
			// before the fn1 check and the keyDown reset.
			if (iPhaseOfCreating != 2) return;
			
			// A commit needs a non-empty name; an empty one shows the error message instead. In
			// both cases the profile store is then rewritten.
			if(sb.length() != 0)
			{
				strProfileNames[iProfileSelected] = sb.toString();
				iProfileEnable[iProfileSelected]  = 1;
				iHeroType[iProfileSelected] = iPlayerSelected;

			    strProfileNames[iProfileSelected] = sb.toString();
				OnePlayer.setName(strProfileNames[iProfileSelected]);
				OnePlayer.createPlayerType(iPlayerSelected);
	    		OnePlayer.initCharacteristic(iPlayerSelected);
				// Makes the slot and hero active for the menu screen before state.saveProfile
				// stores them, then replaces this screen with a new ScreenMenu.
				ScreenMenu.iActiveProfile = iProfileSelected;
				ScreenMenu.iActiveSprite = iPlayerSelected;
				state.saveProfile();
				
			    MainCanvas.scrMenu      = new ScreenMenu(canvas);
				MainCanvas.activeScreen = MainCanvas.scrMenu;
				MainCanvas.scrSelect    = null;
				InlogicMidletActivity.showAdMob("ADMOB_AD_UNIT_ID", true, false);
			}
			else bShowMessage = true;
		    saveProfiles();
		}	
		if (Keys.key_fn1)
		{
		    MainCanvas.scrMenu      = new ScreenMenu(canvas);
			MainCanvas.activeScreen = MainCanvas.scrMenu;
			MainCanvas.scrSelect    = null;
			InlogicMidletActivity.showAdMob("ADMOB_AD_UNIT_ID", true, false);
		}		
		Keys.keyDown = false;
	}
    
	/**
	 * Chooses the form row from the tap's y: below menuConfirmationY is the confirm row, below
	 * nameSelectionPosY is the name row, and the rest is the class row. Returns false when the row
	 * differs from the previous tap's row and records it in iPervoisPhase.
	 */
	static boolean switchPhaseOfCreating(int x, int y)
	{
		boolean bSuccess = true;
		iPhaseOfCreating = 0;
		if (y > menuConfirmationY)        iPhaseOfCreating = 2;
		else if (y > nameSelectionPosY)
		{
			iPhaseOfCreating = 1;
			
			// A tap in the name row opens the text dialog with the slot's current name and these
			// allowed characters; the result comes back through dialogConfirmed.
			InlogicMidletActivity.strAcceptedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	        InlogicMidletActivity.openDialog_textEntry("Enter name", strProfileNames[iProfileSelected], MainCanvas.scrSelect);
		}
		if(iPervoisPhase != iPhaseOfCreating)
		{
			iPervoisPhase = iPhaseOfCreating;
			bSuccess = false;
		}
		
		return bSuccess;
	}
    
    /**
     * Splits the width into three zones 40 pixels either side of centre: left, fire and right.
     * Example at width 240: x below 80 is left, 80 to 160 exclusive is fire, above 160 is right.
     * Taps exactly on 80 or 160 send nothing. In the name row the key is sent as a press, which
     * keyPressed handles; in other rows it is sent as a release, which drives the carousel and
     * commits.
     */
    void pointerInPhase(int x, int y)
	{
		Keys.key_fn1 = false;
        Keys.key_fn2 = false;
		if (x < (Defines.WIDTH>>1)-40 && x > 0)
        {
            Keys.key_left = true;
            Keys.key_fire = false;
            Keys.key_right = false;
			if (iPhaseOfCreating != 1) MainCanvas.canvas.keyReleased(KeyEvent.KEYCODE_DPAD_LEFT);
            if (iPhaseOfCreating == 1) MainCanvas.canvas.keyPressed(KeyEvent.KEYCODE_DPAD_LEFT);
		}
		if (x > (Defines.WIDTH>>1)+40 && x < Defines.WIDTH)
		{
            Keys.key_right = true;
            Keys.key_fire = false;
            Keys.key_left = false;
			if (iPhaseOfCreating != 1) MainCanvas.canvas.keyReleased(KeyEvent.KEYCODE_DPAD_RIGHT);
            if (iPhaseOfCreating == 1) MainCanvas.canvas.keyPressed(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
        if (x > (Defines.WIDTH>>1)-40 && x < (Defines.WIDTH>>1)+40)
		{
            Keys.key_right = false;
            Keys.key_fire = true;
            Keys.key_left = false;
			if (iPhaseOfCreating != 1) MainCanvas.canvas.keyReleased(KeyEvent.KEYCODE_DPAD_CENTER);
            if (iPhaseOfCreating == 1) MainCanvas.canvas.keyPressed(KeyEvent.KEYCODE_DPAD_CENTER);
		}
    }
	
	/**
	 * If the slot is the menu's active profile, the active profile and sprite are cleared and
	 * saved first. The slot name is then reset to EMPTY, and the player data, map and profile
	 * store are updated for that slot.
	 */
	public void deleteProfile()
	{
    	if(iProfileSelected==ScreenMenu.iActiveProfile)
		{
			ScreenMenu.iActiveProfile = -1;
			ScreenMenu.iActiveSprite  = -1;
			Resources.sprPlayerHit = null;    		
    		System.gc();
    		state.saveProfile();
    	}
    	strProfileNames[iProfileSelected] = X.texts.getHashedString("EMPTY");
		sb.setLength(0);
		state.deletePlayer(iProfileSelected);
		ScreenMap.deleteMap(iProfileSelected);
		saveProfiles();
	}
   
  //SIN
  static int[] SIN_TABLE={
      0, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 48, 53, 57, 61, 66, 70,
      74, 79, 83, 87, 91, 95, 100, 104, 108, 112, 116, 120, 124, 127, 131,
      135, 139, 143, 146, 150, 154, 157, 161, 164, 167, 171, 174, 177, 181,
      184, 187, 190, 193, 196, 198, 201, 204, 207, 209, 212, 214, 217, 219,
      221, 223, 226, 228, 230, 232, 233, 235, 237, 238, 240, 242, 243, 244,
      246, 247, 248, 249, 250, 251, 252, 252, 253, 254, 254, 255, 255, 255,
      255, 255, 256, 255, 255, 255, 255, 255, 254, 254, 253, 252, 252, 251,
      250, 249, 248, 247, 246, 244, 243, 242, 240, 238, 237, 235, 233, 232,
      230, 228, 226, 223, 221, 219, 217, 214, 212, 209, 207, 204, 201, 198,
      196, 193, 190, 187, 184, 181, 177, 174, 171, 167, 164, 161, 157, 154,
      150, 146, 143, 139, 135, 131, 127, 124, 120, 116, 112, 108, 104, 100,
      95, 91, 87, 83, 79, 74, 70, 66, 61, 57, 53, 48, 44, 40, 35, 31, 26, 22,
      17, 13, 8, 4,
      0, -4, -8, -13, -17, -22, -26, -31, -35, -40, -44, -48, -53, -57, -61, -66, -70,
      -74, -79, -83, -87, -91, -95, -100, -104, -108, -112, -116, -120, -124, -127, -131,
      -135, -139, -143, -146, -150, -154, -157, -161, -164, -167, -171, -174, -177, -181,
      -184, -187, -190, -193, -196, -198, -201, -204, -207, -209, -212, -214, -217, -219,
      -221, -223, -226, -228, -230, -232, -233, -235, -237, -238, -240, -242, -243, -244,
      -246, -247, -248, -249, -250, -251, -252, -252, -253, -254, -254, -255, -255, -255,
      -255, -255, -256, -255, -255, -255, -255, -255, -254, -254, -253, -252, -252, -251,
      -250, -249, -248, -247, -246, -244, -243, -242, -240, -238, -237, -235, -233, -232,
      -230, -228, -226, -223, -221, -219, -217, -214, -212, -209, -207, -204, -201, -198,
      -196, -193, -190, -187, -184, -181, -177, -174, -171, -167, -164, -161, -157, -154,
      -150, -146, -143, -139, -135, -131, -128, -124, -120, -116, -112, -108, -104, -100,
      -95, -91, -87, -83, -79, -74, -70, -66, -61, -57, -53, -48, -44, -40, -35, -31,
      -26, -22, -17, -13, -8, -4};
    //ARCSIN
  static int[] ARCSIN_TABLE={
        0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5,
        6, 6, 6, 6, 6, 7, 7, 7, 7, 8, 8, 8, 8, 8, 9, 9, 9, 9, 10, 10, 10, 10, 11, 11,
        11, 11, 11, 12, 12, 12, 12, 13, 13, 13, 13, 14, 14, 14, 14, 14, 15, 15, 15, 15,
        16, 16, 16, 16, 17, 17, 17, 17, 17, 18, 18, 18, 18, 19, 19, 19, 19, 20, 20, 20,
        20, 21, 21, 21, 21, 22, 22, 22, 22, 22, 23, 23, 23, 23, 24, 24, 24, 24, 25, 25,
        25, 25, 26, 26, 26, 26, 27, 27, 27, 27, 28, 28, 28, 28, 29, 29, 29, 30, 30, 30,
        30, 31, 31, 31, 31, 32, 32, 32, 32, 33, 33, 33, 33, 34, 34, 34, 35, 35, 35, 35,
        36, 36, 36, 36, 37, 37, 37, 38, 38, 38, 38, 39, 39, 39, 40, 40, 40, 41, 41, 41,
        41, 42, 42, 42, 43, 43, 43, 44, 44, 44, 44, 45, 45, 45, 46, 46, 46, 47, 47, 47,
        48, 48, 48, 49, 49, 49, 50, 50, 51, 51, 51, 52, 52, 52, 53, 53, 53, 54, 54, 55,
        55, 55, 56, 56, 57, 57, 57, 58, 58, 59, 59, 60, 60, 61, 61, 61, 62, 62, 63,
        63, 64, 64, 65, 66, 66, 67, 67, 68, 69, 69, 70, 70, 71, 72, 73, 73, 74,
        75, 76, 77, 78, 79, 81, 82, 84, 90};
    
  /**
   * Computed once when the class loads, from Defines.WIDTH and HEIGHT as they are at that moment.
   */
  static int iCentreX                   = Defines.WIDTH>>1;  
  static int iCentreY                   = Defines.HEIGHT>>1;
  static int iRadius                    = Defines.WIDTH>>1;
	
  /**
   * Form row of the previous tap, compared by switchPhaseOfCreating to tell a first tap from a
   * repeat.
   */
  static int iPervoisPhase              = 0;
  static int iAngle                     = 0;

  static int iActualPosX                = 0;    
  static int iActualPosY                = 0;

   /**
    * Brings any angle into 0 to 359 before the table lookup. Example: -90 % 360 is -90 in Java,
    * and adding 360 gives index 270.
    */
   static int SIN(long iAngle)
    {
       long l = (iAngle%360);
       if(l < 0) l+=360;
       return SIN_TABLE[(int) l];
    }

    /**
     * Looks up the absolute value and restores the sign, so val must stay within the table's
     * length in either direction.
     */
    static int ARCSIN(int val)
    {
        int sign = val < 0 ? -1 : 1;
        return sign*ARCSIN_TABLE[Math.abs(val)];
    }

    /**
     * Cosine is read as the sine of the angle plus 90.
     */
    static int COS(long iAngle)
    {
       return SIN(iAngle+90);
    } 

    /**
     * Replaces the shared name buffer with the edited text in upper case; cancelling leaves the
     * buffer unchanged.
     */
    public void dialogConfirmed()
	{
		sb.setLength(0);
		sb.append(InlogicMidletActivity.strDialogEditedText.toUpperCase());
	}

	public void dialogCancelled()
	{

	}
}
