/*
 * Stand-in for the host layer's media Manager. The game asks for players by a bare resource path,
 * such as "/menu.mid", which the emulator's own Manager does not resolve. This one opens the path
 * from the class path and hands the stream to the emulator's MIDI or sampled-audio player, as the
 * emulator's createPlayer(InputStream, String) does. Compiled ahead of the emulator's jar, it takes
 * the place of its Manager.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;

public final class Manager
{
	public static Player createPlayer(String locator) throws IOException, MediaException
	{
		InputStream stream = Manager.class.getResourceAsStream(locator);
		if (stream == null)
		{
			throw new MediaException("No resource " + locator);
		}
		if (locator.endsWith(".mid"))
		{
			MidiAudioPlayer player = new MidiAudioPlayer();
			player.open(stream, "audio/midi");
			MIDletBridge.addMediaPlayer(player);
			return player;
		}
		if (locator.endsWith(".wav"))
		{
			SampledAudioPlayer player = new SampledAudioPlayer();
			player.open(stream, "audio/x-wav");
			MIDletBridge.addMediaPlayer(player);
			return player;
		}
		throw new MediaException("Unsupported content " + locator);
	}
}
