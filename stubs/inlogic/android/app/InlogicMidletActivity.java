/*
 * Stand-in for the phone host layer that once ran this MIDlet on Android. It holds only the
 * members the game calls. Ads are not rebuilt: showAdMob and hideAdMob do nothing. The text-entry
 * dialog is a plain MIDP TextBox on the current Display.
 */
package inlogic.android.app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;

public class InlogicMidletActivity
{
	/**
	 * Receives the result of openDialog_textEntry.
	 */
	public interface DialogConfirmCallback
	{
		void dialogConfirmed();

		void dialogCancelled();
	}

	/**
	 * Characters that the text-entry dialog keeps, in either case; null keeps all.
	 */
	public static String strAcceptedChars = null;

	/**
	 * The text of the last confirmed dialog.
	 */
	public static String strDialogEditedText = "";

	/**
	 * The host picked its screen layout from these; the emulator's device sets the size here.
	 */
	public static void addSupportedResolution(int iWidth, int iHeight)
	{
	}

	public static void showAdMob(String strId, boolean bTop, boolean bOverlay)
	{
	}

	public static void hideAdMob()
	{
	}

	/**
	 * Shows a TextBox with the title and text. OK keeps only the accepted characters, stores the
	 * result in strDialogEditedText, puts the previous screen back and calls dialogConfirmed;
	 * Cancel puts it back and calls dialogCancelled.
	 */
	public static void openDialog_textEntry(String strTitle, String strText, final DialogConfirmCallback callback)
	{
		final Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		final Displayable previous = display.getCurrent();
		final TextBox textBox = new TextBox(strTitle, strText, 32, TextField.ANY);
		final Command cmdOk = new Command("OK", Command.OK, 1);
		textBox.addCommand(cmdOk);
		textBox.addCommand(new Command("Cancel", Command.CANCEL, 1));
		textBox.setCommandListener(new CommandListener()
		{
			public void commandAction(Command command, Displayable displayable)
			{
				display.setCurrent(previous);
				if (command == cmdOk)
				{
					strDialogEditedText = acceptedOnly(textBox.getString());
					callback.dialogConfirmed();
				}
				else
				{
					callback.dialogCancelled();
				}
			}
		});
		display.setCurrent(textBox);
	}

	private static String acceptedOnly(String strText)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strText.length(); i++)
		{
			char c = strText.charAt(i);
			if (strAcceptedChars == null || strAcceptedChars.toUpperCase().indexOf(Character.toUpperCase(c)) >= 0)
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
