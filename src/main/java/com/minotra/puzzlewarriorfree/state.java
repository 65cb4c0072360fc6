/*
 * Persists the player and the menu profile in MIDP record stores: one store per save slot, plus
 * one named PROFILE, each holding a single record. Saving deletes the store, recreates it and adds
 * one record built by a DataOutputStream over a byte buffer. Loading opens the store without
 * creating it, reads the first enumerated record and parses it back into static fields of
 * OnePlayer or ScreenMenu. The record carries no field tags, so writer and reader must list the
 * fields in the same order and with the same types. All methods share the static rsobj_loadsave
 * handle.
 */
package com.minotra.puzzlewarriorfree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class state {

/**
 * Handle of whichever store the last save or load opened; it stays set after the store is closed,
 * so the finally blocks only test it against null before closing again.
 */
private static RecordStore rsobj_loadsave=null;

/**
 * Slot 0 maps to PLAYER_SLOT_1 and so on up to slot 4 and PLAYER_SLOT_5; loadPlayer and
 * deletePlayer repeat the same mapping, so a change must be made in all three.
 */
static void savePlayer (int slot) {
        String rstoreName = "";

        if (slot==0) rstoreName="PLAYER_SLOT_1";
        if (slot==1) rstoreName="PLAYER_SLOT_2";
        if (slot==2) rstoreName="PLAYER_SLOT_3";
        if (slot==3) rstoreName="PLAYER_SLOT_4";
        if (slot==4) rstoreName="PLAYER_SLOT_5";

        // Removing the old store first leaves the new store with only the record added below,
        // which is the one loadPlayer reads back as the first enumerated record.
        deletePlayer(slot);//umazat cele byt ak bol vutvoreny novy

        ByteArrayOutputStream baos=null;
        DataOutputStream  os = null;

        try{
                rsobj_loadsave=RecordStore.openRecordStore(rstoreName, true);

                baos= new ByteArrayOutputStream ();
                os = new DataOutputStream ( baos );

		// Each of the seven rounds writes four ints plus three characteristic ints, so this loop
		// emits 49 ints (196 bytes) before the scalar fields.
		for (int i=0;i<7;i++) {
                	os.writeInt(OnePlayer.iPlayerStats[i]);
                        os.writeInt(OnePlayer.iPlayerSkills[i]);
                        os.writeInt(OnePlayer.iSkillLevel[i]);
                        os.writeInt(OnePlayer.iPlayerSkillsCost[i]);
                        for (int j=0;j<3;j++)
                                os.writeInt(OnePlayer.iCharacteristic[i][j]);
                }
		os.writeInt(OnePlayer.iMaxPlayerLife);
                os.writeInt(OnePlayer.iMaxPlayerMana);
                os.writeInt(OnePlayer.getScore());
                os.writeInt(OnePlayer.getPlayerType());
                os.writeInt(OnePlayer.iPlayerLevel);
                // writeUTF stores a two-byte length followed by modified UTF-8, which readUTF in
                // loadPlayer expects.
                os.writeUTF(OnePlayer.getName());//ulozi dos meno hrac

                 for (int i=0;i<2;i++) {
                    os.writeInt(OnePlayer.iBossesStatus[i][0]);
                    os.writeInt(OnePlayer.iBossesStatus[i][1]);
                 }
                 os.writeInt(OnePlayer.iBossCnt);

                // toByteArray returns the whole buffer, so offset 0 and its length add the
                // complete record.
                rsobj_loadsave.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);

                rsobj_loadsave.closeRecordStore();
        } catch(Exception e) {
           // After any failure the whole slot is removed, so a later load finds no store at all.
           // An open store cannot be deleted, so it is closed first.
           try { rsobj_loadsave.closeRecordStore(); }
           catch (Exception ignored) { }
           deletePlayer(slot);
        } finally {
            if (rsobj_loadsave != null) {
                try { rsobj_loadsave.closeRecordStore(); }
                catch (Exception ignored) { }
            }
        }
}

	public static void loadPlayer(int slot) {
                String rstoreName = "";

                if (slot==0) rstoreName="PLAYER_SLOT_1";
                if (slot==1) rstoreName="PLAYER_SLOT_2";
                if (slot==2) rstoreName="PLAYER_SLOT_3";
                if (slot==3) rstoreName="PLAYER_SLOT_4";
                if (slot==4) rstoreName="PLAYER_SLOT_5";
                DataInputStream is = null;
                RecordEnumeration re;
                String meno;

                try {
                       // Passing false makes opening a slot that was never saved throw; the empty
                       // catch swallows it and OnePlayer keeps the values it had.
                       rsobj_loadsave = RecordStore.openRecordStore(rstoreName, false);

                       re = rsobj_loadsave.enumerateRecords(null, null, false);
                       int recID = re.nextRecordId();
                       byte[] data= rsobj_loadsave.getRecord(recID);

                       is = new DataInputStream (new ByteArrayInputStream(data));

                        // The reads mirror savePlayer field for field; reordering either side
                        // shifts every later value.
                        for (int i=0;i<7;i++) {
                               OnePlayer.iPlayerStats[i] = is.readInt();
                               OnePlayer.iPlayerSkills[i] = is.readInt();
                               OnePlayer.iSkillLevel[i] = is.readInt();
                               OnePlayer.iPlayerSkillsCost[i] = is.readInt();
                               for (int j=0;j<3;j++)
                                        OnePlayer.iCharacteristic[i][j] = is.readInt();

                        }
                        OnePlayer.iMaxPlayerLife=is.readInt();
                        OnePlayer.iMaxPlayerMana=is.readInt();
			OnePlayer.setScore (is.readInt());
                        // The stored type is passed to createPlayerType rather than assigned to a
                        // field, and the resulting type also picks the resources loaded at the
                        // end.
                        OnePlayer.createPlayerType(is.readInt());
                        OnePlayer.iPlayerLevel = is.readInt();
                        meno = is.readUTF();
                        OnePlayer.setName(meno);

                        for (int i=0;i<2;i++) {
                             OnePlayer.iBossesStatus[i][0] = is.readInt();
                             OnePlayer.iBossesStatus[i][1] = is.readInt();
                        }
                        OnePlayer.iBossCnt= is.readInt();

                        rsobj_loadsave.closeRecordStore();
                } catch(Exception e) {
                } finally {
             if (rsobj_loadsave != null)
                      try { rsobj_loadsave.closeRecordStore(); }
                      catch (Exception ignored) { }
		}
		// resources are loaded whether or not the saved data could be read
		System.out.println("sme tu a nacitavame");
		Resources.loadPlayer(OnePlayer.getPlayerType());
        }

	static void deletePlayer (int slot) {
        	String rstoreName="";

        if (slot==0) rstoreName="PLAYER_SLOT_1";
        if (slot==1) rstoreName="PLAYER_SLOT_2";
        if (slot==2) rstoreName="PLAYER_SLOT_3";
        if (slot==3) rstoreName="PLAYER_SLOT_4";
        if (slot==4) rstoreName="PLAYER_SLOT_5";

        try {
        	// deleteRecordStore throws when the store does not exist or is still open; both cases
        	// are ignored, so deleting an empty slot does nothing.
        	RecordStore.deleteRecordStore(rstoreName);
        } catch(Exception e) {
        }
	}

	static void deleteProfile() {
                String rstoreName="PROFILE";

        try {
                        RecordStore.deleteRecordStore(rstoreName);
        } catch(Exception e) {
        }
	}

	static void saveProfile ( ) {

        String rstoreName="PROFILE";

	// The same delete-then-create scheme as savePlayer keeps PROFILE to a single record.
	deleteProfile();

        ByteArrayOutputStream baos=null;
        DataOutputStream  os = null;

        try{
                rsobj_loadsave=RecordStore.openRecordStore(rstoreName, true);

                baos= new ByteArrayOutputStream ();
                os = new DataOutputStream ( baos );

                // The record is two ints, the active profile and then the active sprite, and
                // loadProfile reads them back in that order.
                os.writeInt(ScreenMenu.iActiveProfile);
                os.writeInt(ScreenMenu.iActiveSprite);

                rsobj_loadsave.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);

                rsobj_loadsave.closeRecordStore();
        } catch(Exception e) {
          try { rsobj_loadsave.closeRecordStore(); }
          catch (Exception ignored) { }
          deleteProfile();
        } finally {
            if (rsobj_loadsave != null) {
                try { rsobj_loadsave.closeRecordStore(); }
                catch (Exception ignored) { }
            }
        }
	}

     public static void loadProfile() {
        String rstoreName="PROFILE";
  	DataInputStream is = null;
        RecordEnumeration re;
	
                try {
                       // If PROFILE has never been saved, the open throws and ScreenMenu keeps its
                       // current values.
                       rsobj_loadsave = RecordStore.openRecordStore(rstoreName, false);

                       re = rsobj_loadsave.enumerateRecords(null, null, false);
                       int recID = re.nextRecordId();
                       byte[] data= rsobj_loadsave.getRecord(recID);

                       is = new DataInputStream (new ByteArrayInputStream(data));
                       ScreenMenu.iActiveProfile = is.readInt();
                       ScreenMenu.iActiveSprite = is.readInt();

                        rsobj_loadsave.closeRecordStore();
                } catch(Exception e) {
                } finally {
                    if (rsobj_loadsave != null) {
                    try { rsobj_loadsave.closeRecordStore(); }
                          catch (Exception ignored) { }
			}
                }
     }
}
