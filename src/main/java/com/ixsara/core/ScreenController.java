package com.ixsara.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen canvas with the frame loop: every frame is drawn by render into the canvas's buffer,
 * and key and pointer presses and releases go to the handlers of the subclass.
 */
public abstract class ScreenController extends GameCanvas implements Runnable {
    protected SystemMidlet midlet;
    /**
     * Read by the frame loop thread and cleared by SystemMidlet.destroyApp.
     */
    boolean running = false;

    protected ScreenController(SystemMidlet midlet) {
        // false keeps key events coming to keyPressed and keyReleased.
        super(false);
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public abstract void render(Graphics g);

    public abstract boolean handleKey(int key);

    public abstract boolean handleKeyRelease(int key);

    public abstract boolean handleTouch(int x, int y);

    public abstract boolean handleRelease(int x, int y);

    /**
     * Starts the frame loop once; a resumed MIDlet keeps the loop it has.
     */
    final void start() {
        if (!running) {
            running = true;
            new Thread(this).start();
        }
    }

    public final void run() {
        Graphics g = getGraphics();
        while (running) {
            // Rendering and the input handlers all lock this canvas, so a key or tap never changes
            // state halfway through a frame.
            synchronized (this) {
                render(g);
            }
            // Flushing outside the lock means input waits only for render, not for the copy to the
            // screen.
            flushGraphics();
            try {
                // The 40 ms sleep allows at most 25 frames a second, and render time slows that
                // further.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        handleKey(keyCode);
    }

    protected synchronized void keyReleased(int keyCode) {
        handleKeyRelease(keyCode);
    }

    protected synchronized void pointerPressed(int x, int y) {
        handleTouch(x, y);
    }

    protected synchronized void pointerReleased(int x, int y) {
        handleRelease(x, y);
    }
}
