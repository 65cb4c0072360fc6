package com.minotra.puzzlewarriorfree;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

// Sound Effect Data Flags Definitions:
public class SoundManager
{
	// Sound Types:
	public final static byte KSTMIDI = 0x0;
	/**
	 * KSTWAV uses the same bit as KSfxFlgPlayIn2ndChannel. Entries flagged KSTWAV play in channel
	 * 1, and KSTMIDI entries play in channel 0.
	 */
	public final static byte KSTWAV  = 0x1;

	// Default volume:
	public final static int KDefVolume = 100;

	// Sound Effects Other Flags:
	public final static byte KSfxFlgPlayIn2ndChannel = 0x1;
	/**
	 * If both channel bits are set, the 3rd channel wins, because it is tested last.
	 */
	public final static byte KSfxFlgPlayIn3rdChannel = 0x2;
	public final static byte KSfxFlgResumeAfterInterrupt = 0x4;

	// The number of sound channels.
	private static final int iChannelCnt = 3;

	/**
	 * Sound starts off. Play does nothing until SetSoundOn(true) is called.
	 */
	private boolean iIsSoundOn = false;

	private Player[] iPlayerList;
	private byte[] iSfxFlagList;

	/**
	 * There is per-channel state for channels 0..2. An iLastPlayed value of -1 means nothing is
	 * assigned to that channel.
	 */
	private int[]    iVolume = new int[iChannelCnt];
	private Player[] iPlayer = new Player[iChannelCnt];
	private int[]    iLastPlayed = new int[iChannelCnt];

	private boolean iIsInitialized;

	public SoundManager( int aSfxCountEstimate ) {
		for (int i = iChannelCnt; i-- > 0;) {
			iVolume[i] = KDefVolume;
			iLastPlayed[i] = -1;
		}
	}

	/**
	 * The incoming player is replaced, not closed, so callers must release it first. Returns null
	 * if loading fails.
	 */
	private Player InitializePlayer( Player aPlayer, String aFileName )
	{
		// Try to load the SFX and return the player pointer for it.
		// If failed - Do cleanup and return null.
		try
		{
			aPlayer = Manager.createPlayer( aFileName );
			aPlayer.realize();
		}
		catch (Throwable t)
		{
			if ( aPlayer != null ) aPlayer.close();
			aPlayer = null;
		}
		
		return aPlayer;
	}

	private boolean InitializeSfx( int aSfxId, String aFileName )
	{
		boolean _status = false;

		// Load the SFX to the object and place it in the player list.
		if ( ( iPlayerList[aSfxId] = InitializePlayer(iPlayerList[aSfxId], aFileName) ) != null )
			_status = true;

		return _status;
	}

	private void ReleaseSfx( int aSfxId )
	{
		// The channel must be worked out the same way as in Play.
		int _channelId = 0;

		// Find in which channel this SFX is supposed to be played.
		if ( ( iSfxFlagList[aSfxId] & KSfxFlgPlayIn2ndChannel ) != 0 ) _channelId = 1;
		if ( ( iSfxFlagList[aSfxId] & KSfxFlgPlayIn3rdChannel ) != 0 ) _channelId = 2;

		// check if this sfx is currently being played in its assigned sound channel.
		if ( iLastPlayed[_channelId] == aSfxId )
		{
			// Mark that no sfx is currently being played.
			iLastPlayed[_channelId] = -1;
			// Stop playing this SFX.
			Stop( _channelId );
		}

		// Release the SFX. An entry whose file failed to load holds no player.
		if ( iPlayerList[aSfxId] != null ) iPlayerList[aSfxId].close();

		// Delete the players in the list.
		iPlayerList[aSfxId] = null;
	}

	// Release all SFXs.
	public void Release()
	{
		// Does nothing before the first LoadPlayList.
		if ( iIsInitialized )
		{
			// Call Release SFX for each of the SFXs.
			for ( int i=0; i<iSfxFlagList.length; i++ )
				ReleaseSfx( i );

			// Release the SFX Resource list.
			iSfxFlagList = null;

			iIsInitialized = false;
		}
	}

	// Create player for each sound effect from a list. return a values indicating if the opration succeeded or not.
	public boolean LoadPlayList( String[] aFileNames, byte[] aFlags )
	{
		boolean _status = true;

		// Runs before the lists are replaced, so the previous list's players are released by their
		// old ids.
		Release();

		// Set SFX Flags List Object within the object:
		iSfxFlagList = aFlags;

		// aFlags is kept by reference and indexed by the same ids as aFileNames, so it needs at
		// least as many entries. ChangeSfxInPlayList writes into the caller's array.
		iPlayerList = new Player[aFileNames.length];

		// Get players for the entire SFX list.
		for ( int i=0; i<aFileNames.length; i++ )
			InitializeSfx( i, aFileNames[i] );

		iIsInitialized = true;

		// Always returns true, even if some files failed to load.
		return _status;
	}

	// Change SFX data and play parameters. return a values indicating if the opration succeeded or not.
	public boolean ChangeSfxInPlayList( int aSfxId, String aFileName, byte aFlags )
	{
		// Returns false if no list is loaded or the new file failed to load.
		boolean _status = false;

		// If the SFX manager is initialized.
		if ( iIsInitialized )
		{
			// Clean up the SFX entry in the list.
			ReleaseSfx ( aSfxId );

			// Set the new Flags for the SFX.
			iSfxFlagList[aSfxId] = aFlags;

			// Create a new SFX and retrn a values indicating if the opration succeeded or not.
			_status = InitializeSfx( aSfxId, aFileName );
		}

		return _status;
	}

	// Play a specific SFX by its Idex in the list.
	//  Parameters:
	//   aSfxId - SFX Id within the sound data resource. (<zero> is most likely to be the <background sound> SFX Id in the object)
	//   aRepeat - The number of times to repeat the SFX (1 = Play once, 2 = Play twice etc.)
	public boolean Play( int aSfxId,
						 int aRepeat )
						
	{
		// Returns true without playing when sound is off, no list is loaded, or the channel volume
		// is 0.
		boolean _status = true;

		// Check if sound is on.
		if ( iIsSoundOn && iIsInitialized )
		{
			// Find in which channel this SFX is supposed to be played.
			int _channelId = 0;
			if ( ( iSfxFlagList[aSfxId] & KSfxFlgPlayIn2ndChannel ) != 0 ) _channelId = 1;
			if ( ( iSfxFlagList[aSfxId] & KSfxFlgPlayIn3rdChannel ) != 0 ) _channelId = 2;

			// Check if the current volume is high enough to be played.
			if ( iVolume[_channelId] != 0 )
			{
				// check if this sfx is currently being played in its assigned sound channel.
				if ( iLastPlayed[_channelId] != aSfxId )
				{
					// Stop any SFXs that is currently playing in this chanel.
					Stop( _channelId );

					// Get the SFX to play.
					iPlayer[_channelId] = iPlayerList[aSfxId];
				}
				else
				{
						// Rewind the SFX that is already assigned to this channel.
						try
						{
							iPlayer[_channelId].stop( );
							// MMAPI clips a negative media time to zero, so this rewinds to the
							// start.
							iPlayer[_channelId].setMediaTime(-1);
						}
						catch (Throwable e)
						{
						}
				}

				if ( iPlayer[_channelId] == null ) _status = false;

				if ( _status )
				{
					// Set Loop Count for the SFX:
					iPlayer[_channelId].setLoopCount( aRepeat );

					// Start/Re-Start playing the SFX.
					try
					{
						iPlayer[_channelId].prefetch( );

						// Set SFX volume:
						VolumeControl volCtrl = (VolumeControl)iPlayer[_channelId].getControl("VolumeControl");
						// The volume is set before start, so playback begins at the channel level.
						if ( volCtrl != null ) volCtrl.setLevel( iVolume[_channelId] );

						iPlayer[_channelId].start( );

						// Mark this SFX as the last one that was played.
						iLastPlayed[_channelId] = aSfxId;
					}
					catch (Throwable t)
					{
						// Clearing the channel makes the next Play of this id reassign the player
						// instead of rewinding it.
						iLastPlayed[_channelId] = -1;
						_status = false;
					}
				}
			}
		}

		return _status;
	}

	// Stop any SFXs that are currently being played.
	public void Stop()
	{
		int iChCnt = iChannelCnt;
		for (int i = 0; i < iChCnt; i++)
		{
			Stop(i);
		}
	}

	// Stop SFXs that are currently being played in a specific sound channel.
	public void Stop( int aChannelId )
	{
		// Check for Null handles
		if ( iPlayer[aChannelId] != null )
		{
			try
			{
                                // Get the state of the SFX
				int _state = iPlayer[aChannelId].getState( );

                                // Check if it is Prefetched or Started
                                if ((_state==Player.PREFETCHED)||(_state==Player.STARTED))
                                {
                                    iPlayer[aChannelId].stop( );
                                }
			}
			catch (Throwable e)
			{
				// ignore any exceptions
			}

			// Only the channel's reference is dropped. The player stays in iPlayerList for reuse.
			iPlayer[aChannelId] = null;

			// Mark that no sfx is currently being played.
			iLastPlayed[aChannelId] = -1;
		}
	}

	public void SetSoundOn( boolean aOn )
	{
		iIsSoundOn = aOn;

		// Turning sound off stops every channel. Turning it back on does not resume anything.
		if ( !iIsSoundOn ) Stop();
	}

	public boolean IsSoundOn( )
	{
		return iIsSoundOn;
	}

	// Set the volume for a specific sound channel.
	public void SetVolume( int aChannelId, int aLevel )
	{
		// Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
		if ( aLevel < 0 )
			aLevel = 0;
		else if ( aLevel > 100 ) aLevel = 100;

		iVolume[aChannelId] = aLevel;

		Player _player = iPlayer[aChannelId];

		// Only a started player is adjusted
		if ( _player != null && _player.getState() == Player.STARTED )
		{
			// Level 0 stops the channel, and Play skips that channel while its volume stays 0.
			if ( aLevel != 0 )
			{
				// Set SFX volume:
				VolumeControl volCtrl = (VolumeControl)_player.getControl("VolumeControl");
				if ( volCtrl != null ) volCtrl.setLevel( iVolume[aChannelId] );
			}
			else Stop( aChannelId );
		}
	}

	// Get the volume of a specific sound channel.
	public int GetVolume( int aChannel )
	{
		return iVolume[aChannel];
	}


}
