package com.minotra.puzzlewarriorfree;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads images and sprites by the resource prefixes that MainCanvas picks for the screen size, and
 * draws random numbers.
 */
class Common {
    static Random random = new Random();

    /**
     * Loads MainCanvas.strPrefixRes + path. A missing file gives null.
     */
    static Image createImage(String path) {
        return createSplash(MainCanvas.strPrefixRes + path);
    }

    /**
     * Loads MainCanvas.strPrefixResOther + path. A missing file gives null.
     */
    static Image createOther(String path) {
        return createSplash(MainCanvas.strPrefixResOther + path);
    }

    /**
     * Loads the path as given; the caller adds the splash prefix. A missing file gives null.
     */
    static Image createSplash(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            System.out.println("Missing image " + path);
            return null;
        }
    }

    /**
     * Cuts the image from createImage into framesX by framesY frames. A missing file gives null.
     */
    static Sprite createSprite(String path, int framesX, int framesY) {
        return toSprite(createImage(path), framesX, framesY);
    }

    /**
     * Cuts the image from createOther into framesX by framesY frames. A missing file gives null.
     */
    static Sprite createOtherSprite(String path, int framesX, int framesY) {
        return toSprite(createOther(path), framesX, framesY);
    }

    private static Sprite toSprite(Image img, int framesX, int framesY) {
        if (img == null) {
            return null;
        }
        return new Sprite(img, img.getWidth() / framesX, img.getHeight() / framesY);
    }

    /**
     * Returns 0..n-1, never negative. For example, getRandomUInt(3) picks one of three sounds.
     */
    static int getRandomUInt(int n) {
        return (random.nextInt() >>> 1) % n;
    }

    /**
     * Returns -(n-1)..n-1, so the sign can pick a direction.
     */
    static int getRandomInt(int n) {
        return random.nextInt() % n;
    }
}
