/*
 * Keeps the music, sound and vibration preferences in static fields and stores them as one
 * five-byte record in the "settings" record store: music flag, music volume, sounds flag, sounds
 * volume, vibration flag. loadSettings must run first. When the store cannot be opened or read, it
 * applies defaults and createSettings writes them as the store's first record, which saveSettings
 * later overwrites by id 1.
 */
package com.minotra.puzzlewarriorfree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Settings
{	
private static final String	RS_SETTINGS = "settings";
	
	public static boolean	bMusic;
	public static boolean	bSounds;
	public static boolean	bVibration;	
	/**
	 * Volumes are written with writeByte and read back with readByte, which is signed, so only
	 * values up to 127 come back unchanged; 100 does.
	 */
	public static int       iMusicVol;//0-100
	public static int       iSoundsVol;//0-100
	
	private static RecordStore rsobj_settings;
	
	private static void defaultSettings()
	{	
		bMusic = true;
		iMusicVol=100;
		bSounds = true;
		iSoundsVol=100;
		bVibration = true;		
	}
	
	private static void createSettings( )
	{
		try
		{
			rsobj_settings = RecordStore.openRecordStore( RS_SETTINGS, true );

			// A record is added only to an empty store, so calling this on an existing store
			// leaves its data as it is.
			if ( 0 == rsobj_settings.getNumRecords( ) )
			{
				ByteArrayOutputStream bo = new ByteArrayOutputStream( );
				DataOutputStream dos = new DataOutputStream( bo );
				
				dos.writeBoolean( bMusic );
				dos.writeByte( iMusicVol );
				dos.writeBoolean( bSounds );				
				dos.writeByte( iSoundsVol );
				dos.writeBoolean( bVibration );
				
				rsobj_settings.addRecord( bo.toByteArray( ), 0, bo.toByteArray( ).length );				
			}
			rsobj_settings.closeRecordStore( );
		}
		catch (Exception e) {}			
	}
	
	public static void loadSettings() 
	{
		boolean bRecExist = true;
		
		try
		{
			rsobj_settings = RecordStore.openRecordStore( RS_SETTINGS, false );

			RecordEnumeration en = rsobj_settings.enumerateRecords( null, null, false );
			int id = en.nextRecordId( );
			byte [] data = rsobj_settings.getRecord( id );
			DataInputStream dis = new DataInputStream( new ByteArrayInputStream( data ) );

			bMusic = dis.readBoolean( );
			iMusicVol = dis.readByte( );
			bSounds = dis.readBoolean( );
			iSoundsVol = dis.readByte( );
			bVibration = dis.readBoolean( );
			
			rsobj_settings.closeRecordStore( );
		}
		catch ( Exception e ) { bRecExist = false; }
		
		if ( !bRecExist )
		{
			defaultSettings( );
			createSettings( );
		}
	}
	
	public static void saveSettings()
	{
		try
		{	    
			rsobj_settings = RecordStore.openRecordStore( RS_SETTINGS, false );
			
			ByteArrayOutputStream bo = new ByteArrayOutputStream( );    	
			DataOutputStream dos = new DataOutputStream( bo );
			
			dos.writeBoolean( bMusic );
			dos.writeByte( iMusicVol );
			dos.writeBoolean( bSounds );
			dos.writeByte( iSoundsVol );
			dos.writeBoolean( bVibration );
			
			// Record ids in a new MIDP store start at 1, so this replaces the record
			// createSettings added. If the store does not exist, the open throws and nothing is
			// saved.
			rsobj_settings.setRecord( 1, bo.toByteArray( ), 0, bo.toByteArray( ).length );	

			rsobj_settings.closeRecordStore( );
		}
		catch ( Exception e ) {}
	}
}
