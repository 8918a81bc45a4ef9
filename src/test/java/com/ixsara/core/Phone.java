package com.ixsara.core;

import com.ixsara.fmywater.GameManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless phone, once a test JVM, as the phone starts it, and
 * hands it keys, taps and frames under the frame loop's lock.
 */
public final class Phone {
    private static GameManager game;
    private static Image screen;

    /** Starts the MIDlet and waits until the loading steps hand over to the sound prompt. */
    public static synchronized GameManager start() throws InterruptedException {
        // Only the first call starts the MIDlet. Later calls return the same game, so all tests
        // share its state.
        if (game == null) {
            // The headless device is 240 by 320. The system class loader makes the MIDlet's
            // classes the ones the tests read.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                    SystemMidlet.class.getName()});
            // Waits up to 500 * 20 ms, 10 seconds, for nextState to leave -1.
            for (int i = 0; i < 500 && GameConfig.nextState == -1; i++)
                Thread.sleep(20);
            game = GameManager.getInstance(null);
            // Tests render into this image, not into the canvas buffer.
            screen = Image.createImage(GameConfig.screenWidth, GameConfig.screenHeight);
        }
        return game;
    }

    public static void press(int code) {
        // This class is in ScreenController's package, so it calls the protected handlers
        // directly. They lock the game as on the phone.
        game.keyPressed(code);
    }

    public static void release(int code) {
        game.keyReleased(code);
    }

    public static void key(int code) {
        press(code);
        release(code);
    }

    public static void tap(int x, int y) {
        game.pointerPressed(x, y);
        game.pointerReleased(x, y);
    }

    /** Renders n frames and returns the pixels of the last one, as 0xRRGGBB. */
    public static int[] frames(int n) {
        int[] pixels = new int[GameConfig.screenWidth * GameConfig.screenHeight];
        // Locked on the game like the frame loop, so the loop cannot render between these frames.
        synchronized (game) {
            Graphics g = screen.getGraphics();
            for (int i = 0; i < n; i++)
                game.render(g);
            screen.getRGB(pixels, 0, GameConfig.screenWidth, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }
        // Alpha is dropped so pixels compare with plain 0xRRGGBB values.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] &= 0xffffff;
        return pixels;
    }

    /** Renders frames until the run is over. */
    public static void playUntilOver() {
        // Gives up after 20000 frames so a run that never ends cannot hang the test.
        for (int i = 0; i < 20000 && !GameManager.gameScreen.gameOver; i++)
            frames(1);
    }

    /** How many pixels of the rectangle have the colour rgb. */
    public static int count(int[] pixels, int rgb, int x, int y, int w, int h) {
        int n = 0;
        // Pixels are row-major: index j * screenWidth + i.
        for (int j = y; j < y + h; j++)
            for (int i = x; i < x + w; i++)
                if (pixels[j * GameConfig.screenWidth + i] == rgb)
                    n++;
        return n;
    }
}
