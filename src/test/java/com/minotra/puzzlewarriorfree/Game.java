package com.minotra.puzzlewarriorfree;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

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
        waitForMenu();
    }

    /** Calls of platformRequest, notifyDestroyed and vibrate, as "name arg". */
    static final List<String> hostCalls = new Vector<String>();

    /**
     * Records the host calls that a headless run cannot show: links, the MIDlet's end (which would
     * stop the test JVM, so it is not handed on) and vibration.
     */
    static void recordHostCalls() {
        final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Game.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, (proxy, method, args) -> {
                    if (method.getName().equals("platformRequest")) {
                        hostCalls.add("platformRequest " + args[0]);
                        return false;
                    }
                    if (method.getName().equals("notifyDestroyed")) {
                        hostCalls.add("notifyDestroyed");
                        return null;
                    }
                    return invoke(method, emulator, args);
                }));
        final Device device = DeviceFactory.getDevice();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Game.class.getClassLoader(),
                new Class[] {Device.class}, (proxy, method, args) -> {
                    if (method.getName().equals("vibrate")) {
                        hostCalls.add("vibrate " + args[0]);
                    }
                    return invoke(method, device, args);
                }));
    }

    private static Object invoke(java.lang.reflect.Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** A private field of the game, read as the screens keep it. */
    static Object field(Object owner, String name) {
        try {
            Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Answers the text-entry dialog on the display: sets its text and gives the command. */
    static void answerDialog(String text, String command) {
        try {
            Displayable current = Display.getDisplay(X.singleton).getCurrent();
            assertTrue("a dialog is shown", current instanceof TextBox);
            ((TextBox) current).setString(text);
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
            commands.setAccessible(true);
            listener.setAccessible(true);
            for (Object c : (Vector<?>) commands.invoke(current)) {
                if (((Command) c).getLabel().equals(command)) {
                    ((CommandListener) listener.invoke(current)).commandAction((Command) c, current);
                }
            }
            waitFor("the game screen back", () -> Display.getDisplay(X.singleton).getCurrent() == MainCanvas.canvas);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean storeExists(String name) {
        String[] names = RecordStore.listRecordStores();
        return names != null && java.util.Arrays.asList(names).contains(name);
    }

    /** Waits for the loaded menu, and for its paint, which sets the tap areas. */
    static void waitForMenu() {
        waitFor("the menu", () -> MainCanvas.activeScreen instanceof ScreenMenu && ((ScreenMenu) MainCanvas.activeScreen).mode == 1);
        sleep(200);
    }

    /** From the menu with no profile: creates one named in the dialog and continues to the map. */
    static void newProfileToMap(String name) {
        key(FIRE);
        waitFor("the create screen", () -> MainCanvas.activeScreen instanceof ScreenSelect
                && ((ScreenSelect) MainCanvas.activeScreen).mode == 1);
        tap(Defines.WIDTH / 2, ScreenSelect.nameSelectionPosY + 5);
        answerDialog(name, "OK");
        key(DOWN);
        key(FIRE);
        waitForMenu();
        key(FIRE);
        waitForMap();
    }

    static void waitForMap() {
        waitFor("the map", () -> MainCanvas.activeScreen instanceof ScreenMap
                && ((ScreenMap) MainCanvas.activeScreen).mode == 1);
        sleep(200);
    }

    static ScreenGame waitForFight() {
        waitFor("the fight", () -> MainCanvas.activeScreen instanceof ScreenGame
                && gameMode((ScreenGame) MainCanvas.activeScreen) == ScreenGame.MODE_PLAYING);
        return (ScreenGame) MainCanvas.activeScreen;
    }

    /** Ends the fight as won or lost, and leaves its summary for the map. */
    static ScreenGame endFight(boolean won) {
        ScreenGame game = waitForFight();
        if (won) {
            Enemies.decreaseLife(100000);
            Enemies.decreaseLife(100000);
        } else {
            OnePlayer.updatePlayerLife(-100000);
        }
        waitFor("the fight's end", () -> gameMode(game) == ScreenGame.MODE_GAME_OVER);
        return game;
    }

    static int gameMode(ScreenGame game) {
        return (Integer) field(game, "mode");
    }

    /** Sets a private static field of the game, to drive a test from a known state. */
    static void setField(Class<?> owner, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static int menuMode() {
        return ((ScreenMenu) MainCanvas.activeScreen).mode;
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
