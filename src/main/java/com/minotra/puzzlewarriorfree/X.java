/*
 * Serves as the MIDlet entry point and holds app-wide statics: the instance, canvas, texts, font
 * and sound manager. The constructor registers screen sizes, stores the instance so getInstance
 * and Vibrator can reach the display, loads settings and loads every sound file. startApp builds
 * the canvas once and resumes the active screen on every start. quitApp runs destroyApp before
 * notifyDestroyed, so sound stops and any pending redirect is requested before the platform ends
 * the app.
 */
package com.minotra.puzzlewarriorfree;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class X extends MIDlet
{
	//////////////////////////////////////////
	//FINAL DECLARATIONS//////////////////////
	//////////////////////////////////////////
	public static final String  POW_GAME_NAME = "swapper";

	//////////////////////////////////////////
	//VARIABLES DECLARTION/////////////////////
	//////////////////////////////////////////

	public static X singleton;

	public static MainCanvas game = null;
	public static ResTexts texts = null;

	public static CFont cFont = null;

	/////////////////////////////
	//Game SFX initializations:
	/////////////////////////////
	private static final String[] GAME_SOUND_FILES =
		new String[] {
						"/menu.mid", "/game.mid", "/win.mid", "/lost.mid",
						"/expl1.wav", "/expl2.wav", "/expl3.wav", "/mana.wav", "/hit.wav", "/life.wav", "/shield.wav", "/cling.wav", "/click.wav"
					};

	/**
	 * SoundManager reads these bytes as channel bits. KSTMIDI (0) sends the four music tracks to
	 * channel 0, KSTWAV (1) equals the second-channel bit and sends seven effects to channel 1,
	 * and the last two go to channel 2. The entries pair one to one with GAME_SOUND_FILES, 13
	 * each.
	 */
	private static final byte [] GAME_SOUND_FLAGS =
	{
		SoundManager.KSTMIDI, SoundManager.KSTMIDI, SoundManager.KSTMIDI, SoundManager.KSTMIDI,
		SoundManager.KSTWAV, SoundManager.KSTWAV, SoundManager.KSTWAV, SoundManager.KSTWAV, SoundManager.KSTWAV,
		SoundManager.KSTWAV, SoundManager.KSTWAV,
		SoundManager.KSfxFlgPlayIn3rdChannel, SoundManager.KSfxFlgPlayIn3rdChannel
	};

	// Music
	public static int MUSIC_MENU_ID      	    = 0;
	/**
	 * These ids index both sound arrays, so they must follow the file order; counting on from 0
	 * makes SOUND_CLICK_ID 12.
	 */
	public static int MUSIC_GAME_ID      	    = 1;
	public static int MUSIC_COMPLETED_ID 	    = 2;
	public static int MUSIC_FAILED_ID 	        = MUSIC_COMPLETED_ID+1;

	// SFX
	public static int SOUND_EXPLOSION1_ID 	    = MUSIC_FAILED_ID+1;
	public static int SOUND_EXPLOSION2_ID       = SOUND_EXPLOSION1_ID+1;
	public static int SOUND_EXPLOSION3_ID 	    = SOUND_EXPLOSION2_ID+1;
	public static int SOUND_MANA_ID 	        = SOUND_EXPLOSION3_ID+1;
	public static int SOUND_HIT_ID 	            = SOUND_MANA_ID+1;
	public static int SOUND_LIFE_ID       	    = SOUND_HIT_ID+1;
	public static int SOUND_SHIELD_ID 	        = SOUND_LIFE_ID+1;
	public static int SOUND_CLING_ID 	        = SOUND_SHIELD_ID+1;
	public static int SOUND_CLICK_ID 	        = SOUND_CLING_ID+1;
	// SFX Manager Data Structure Object:
	public static SoundManager soundManager = null;

	//////////////////////////////////////////
	//METHODS DECLARTIONS//////////////////////
	//////////////////////////////////////////

	/**
     * Default constructor.
     */
    public X()
    {
		InlogicMidletActivity.addSupportedResolution(240,320);
		InlogicMidletActivity.addSupportedResolution(320,480);
		InlogicMidletActivity.addSupportedResolution(360,640);
		InlogicMidletActivity.addSupportedResolution(480,800);

		singleton = this;
		texts = new ResTexts();

		// Load settings
		Settings.loadSettings();

		cFont = new CFont();

		soundManager = new SoundManager( 20 );

		soundManager.LoadPlayList( GAME_SOUND_FILES, GAME_SOUND_FLAGS );
	}

	public void startApp()
    {
        // The canvas is created and shown only on the first start; later starts, such as after
        // pauseApp, reuse it.
        if (game == null)
        {
			game = new MainCanvas();
			Display.getDisplay(getInstance()).setCurrent(game);
		}
		if (MainCanvas.activeScreen != null)
		{
			MainCanvas.activeScreen.onResume();
		}
	}

	public static X getInstance()
	{
		return singleton;
	}

	public void pauseApp()
    {
        try
        {
			// Catching Exception also covers a null activeScreen before any screen exists.
			MainCanvas.activeScreen.onPause();
		}
		catch (Exception ex)
		{
		}
	}

	public void destroyApp(boolean unconditional)
    {
		soundManager.Stop();
		soundManager.SetSoundOn(false);

        // The redirect request is made after sound is stopped, each time destroyApp runs with
        // bRedirecting set.
        if( MainCanvas.bRedirecting )
        {
            try
            {
			    platformRequest(MainCanvas.HTTP_LINK);
		    }
		    catch (Exception e)
            {

		    }
        }
	}

	static void quitApp()
	{
		getInstance().destroyApp(true);
		getInstance().notifyDestroyed();
    }

	public int getBorderEditSize()
	{
		return 3;
	}

	public int getBorderScoreItemSize()
	{
		return 3;
	}
}
