package com.ixsara.core;

import com.ixsara.fmywater.GameManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: it shows the GameManager full screen and runs its frame loop.
 */
public class SystemMidlet extends MIDlet {
    static SystemMidlet instance;

    public SystemMidlet() {
        // AppControl reaches the MIDlet through this field, so it holds the last one constructed.
        instance = this;
    }

    protected void startApp() {
        ScreenController game = GameManager.getInstance(this);
        Display.getDisplay(this).setCurrent(game);
        // startApp runs again after a pause, but start only begins a loop the first time.
        game.start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        ScreenController game = GameManager.getInstance(this);
        // The loop sees this at its next check and ends after the frame in progress.
        game.running = false;
    }
}
