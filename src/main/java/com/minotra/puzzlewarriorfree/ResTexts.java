/*
 * Loads /texts.txt once, in the constructor, into a key-to-text table, dropping carriage returns
 * and passing each line to addLine. Lookups fall back to the key, so a failed load still gives
 * printable texts.
 */
package com.minotra.puzzlewarriorfree;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts, read from /texts.txt: one "KEY=Text" a line, UTF-8, where "\n" in a text
 * breaks the line.
 */
class ResTexts {
    private Hashtable texts = new Hashtable();

    ResTexts() {
        try {
            InputStream is = getClass().getResourceAsStream("/texts.txt");
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            StringBuffer sb = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\n') {
                    addLine(sb.toString());
                    sb.setLength(0);
                } else if (c != '\r') {
                    sb.append((char) c);
                }
            }
            // The last line has no closing newline, so it is added here; an empty one is skipped
            // by addLine.
            addLine(sb.toString());
            reader.close();
        } catch (Exception e) {
            System.out.println("Texts not loaded: " + e);
        }
    }

    private void addLine(String line) {
        int i = line.indexOf('=');
        // Lines with no '=' or starting with it are skipped; a repeated key keeps its last text.
        if (i > 0) {
            StringBuffer text = new StringBuffer(line.substring(i + 1));
            // Going backwards keeps the indices still to scan valid while each pair shrinks to one
            // character.
            for (int j = text.length() - 2; j >= 0; j--) {
                if (text.charAt(j) == '\\' && text.charAt(j + 1) == 'n') {
                    text.delete(j, j + 2);
                    text.insert(j, '\n');
                }
            }
            texts.put(line.substring(0, i).trim(), text.toString());
        }
    }

    /**
     * Never null: a key with no text gives the key itself.
     */
    String getHashedString(String key) {
        String text = (String) texts.get(key);
        return text == null ? key : text;
    }
}
