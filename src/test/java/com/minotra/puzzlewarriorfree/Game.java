package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's Headless host, with the device profile
 * and RMS in memory, and drives it as the device would.
 */
class Game {
    static void start(int w, int h) {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "" + w, "" + h,
                "--device", "device/phone.xml", "com.minotra.puzzlewarriorfree.X"});
        waitFor("the canvas", () -> MainCanvas.canvas != null);
    }

    /** Starts the game and leaves the splash for the loaded main menu. */
    static void startToMenu(int w, int h) {
        start(w, h);
        waitFor("the menu", () -> MainCanvas.activeScreen instanceof ScreenMenu && ((ScreenMenu) MainCanvas.activeScreen).mode == 1);
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("waiting for " + what, System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A key press and release, with a few game updates between. */
    static void key(int code) {
        MainCanvas.canvas.keyPressed(code);
        sleep(40);
        MainCanvas.canvas.keyReleased(code);
        sleep(60);
    }

    static void tap(int x, int y) {
        MainCanvas.canvas.pointerPressed(x, y);
        sleep(40);
        MainCanvas.canvas.pointerReleased(x, y);
        sleep(60);
    }

    static final int UP = 9, DOWN = 15, LEFT = 11, RIGHT = 13, FIRE = 12, SOFT1 = -6, SOFT2 = -7;
}
